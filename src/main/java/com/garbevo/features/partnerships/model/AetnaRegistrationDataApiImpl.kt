/*
 * Reads the bundled raw JSON resource of states and turns it into a list of State objects with
 * Gson.
 */
package com.garbevo.features.partnerships.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garbevo.R
import com.garbevo.features.partnerships.forms.State
import org.apache.commons.io.IOUtils
import java.io.InputStreamReader
import javax.inject.Inject

class AetnaRegistrationDataApiImpl
@Inject constructor() : AetnaRegistrationDataApi {

    // These fields are injected after the constructor runs. If getStates is called before
    // injection, the lateinit access throws UninitializedPropertyAccessException.
    @Inject lateinit var context: Context
    @Inject lateinit var gson: Gson

    override fun getStates(): List<State> {
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(context.resources.openRawResource(R.raw.states), Charsets.UTF_8)
            // The anonymous TypeToken subclass keeps the generic List<State> type, which type
            // erasure would otherwise lose.
            val type = object : TypeToken<List<State>>() {}.type
            return gson.fromJson(reader, type)
        } finally {
            // Runs even when parsing throws. closeQuietly ignores the null reader that is left
            // when opening the resource fails.
            IOUtils.closeQuietly(reader)
        }
    }
}
