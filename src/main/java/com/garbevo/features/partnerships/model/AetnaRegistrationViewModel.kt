/*
 * Contract for the model behind the multi-step Aetna registration screens. Callers first call init
 * with a flow, a starting step and an optional saved FormState. They then pass the collected
 * member ID, Teladoc user, identity and shipping address through the setters, and move between
 * steps with nextStep and prevStep. The view reads progress through the step, index and count
 * getters, and observes state to receive updates.
 */
package com.garbevo.features.partnerships.model

import com.garbevo.features.partnerships.aetna.AetnaRegistrationFlow
import com.garbevo.features.partnerships.aetna.AetnaRegistrationStateHandler
import com.garbevo.features.partnerships.forms.Address
import com.garbevo.features.partnerships.forms.Form
import com.garbevo.features.partnerships.forms.FormField
import com.garbevo.features.partnerships.forms.FormState
import com.garbevo.features.partnerships.forms.Identity
import com.garbevo.features.partnerships.forms.State
import com.garbevo.features.partnerships.forms.TeladocUser
import rx.Observable

interface AetnaRegistrationViewModel {
    fun isLoading(): Boolean
    fun getStep(): Int
    fun getStepIndex(): Int
    fun getStepCount(): Int
    fun getFormState(): FormState

    fun getUSStates(): Observable<Array<State>>
    /**
     * Emits actions instead of values, so each subscriber runs every lambda against its own
     * AetnaRegistrationStateHandler.
     */
    val state: Observable<(AetnaRegistrationStateHandler) -> Unit>
    /**
     * formState is nullable, so init can be called without a saved FormState.
     */
    fun init(flow: AetnaRegistrationFlow, step: Int, formState: FormState?)

    fun setMemberId(memberId: String)
    fun setTeladocUser(teladocUser: TeladocUser)
    fun setIdentity(identity: Identity)
    fun setShippingAddress(shippingAddress: Address)

    fun getForm(type: Form.Type): Array<FormField>
    fun nextStep(flow: AetnaRegistrationFlow)
    fun prevStep(flow: AetnaRegistrationFlow)
}
