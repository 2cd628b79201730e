/*
 * Drives an Aetna enrollment as a fixed list of ten steps that mix screens shown through
 * AetnaRegistrationFlow with background checks and network calls. init builds that list and
 * restores the step index and any saved form data. The setters store member ID, identity, shipping
 * address and Teladoc user as screens are completed, and nextStep moves the shared index forward
 * and runs the step it lands on. Background steps do their work on the io scheduler and return to
 * the main thread. On success they call nextStep themselves; on failure they mark the current step
 * for retry and push an error through the state observable. Loading and error events reach the UI
 * only as functions that a subscriber to state applies to its AetnaRegistrationStateHandler.
 */
package com.garbevo.features.partnerships.model

import android.content.Context
import com.google.gson.Gson
import com.garbevo.R
import com.garbevo.data.DataStore
import com.garbevo.data.entries.SyncState
import com.garbevo.features.partnerships.aetna.AetnaRegistrationFlow
import com.garbevo.features.partnerships.aetna.AetnaRegistrationStateHandler
import com.garbevo.features.partnerships.forms.Address
import com.garbevo.features.partnerships.forms.Form
import com.garbevo.features.partnerships.forms.FormField
import com.garbevo.features.partnerships.forms.FormState
import com.garbevo.features.partnerships.forms.Identity
import com.garbevo.features.partnerships.forms.IneligibleMemberException
import com.garbevo.features.partnerships.forms.RegistrationException
import com.garbevo.features.partnerships.forms.State
import com.garbevo.features.partnerships.forms.TeladocUser
import com.garbevo.features.partnerships.forms.UserIneligibleForOrderException
import com.garbevo.features.settings.AppSettings
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.partnerships.aetna.AetnaApi
import com.garbevo.server_api.partnerships.aetna.RegisterRequest
import com.garbevo.server_api.partnerships.aetna.RegistrationErrorResponse
import com.garbevo.server_api.partnerships.aetna.SecurityQuestion
import com.garbevo.server_api.profile_v2.Gender
import com.garbevo.utils.GarbevoDateUtils
import org.apache.commons.io.IOUtils
import retrofit.RetrofitError
import retrofit.client.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import timber.log.Timber
import java.io.IOException
import java.io.InputStreamReader
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

/**
 * View model that aids in all registration steps for Aetna.
 *
 * The model will navigate the registration process and orchestrate all network calls.
 */
@AetnaRegistrationScope
class AetnaRegistrationViewModelImpl @Inject constructor(): AetnaRegistrationViewModel {

    /**
     * All injected fields are lateinit, so every method that touches them, including the step
     * actions built in init, must run after injection; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var aetnaApi: AetnaApi

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var context: Context

    /**
     * The installation id is sent, via toString, as garbevoDeviceId in the registration request.
     */
    @Inject
    @Named("installation_id")
    lateinit var deviceId: UUID

    @Inject
    lateinit var dataApi: AetnaRegistrationDataApi

    @Inject
    lateinit var gson: Gson

    /**
     * The four form values below start null, may be restored by init from a FormState and are
     * changed only by the setters; getForm, getFormState and the network calls read them as they
     * are at call time.
     */
    private var memberId: String? = null
    private var identity: Identity? = null
    private var shippingAddress: Address? = null
    private var teladocUser: TeladocUser? = null
    /**
     * Index into mSteps of the current step; nextStep, prevStep and the retry marking all read it,
     * so it points at a background step while that step's request is in flight.
     */
    private var mStep: Int = 0
    private var loading: Boolean = false
    /**
     * Each event is a function the subscriber applies to its own AetnaRegistrationStateHandler. A
     * PublishSubject does not replay, so events sent before a subscription are lost; isLoading
     * gives a late subscriber the current loading flag.
     */
    private val stateSubject = PublishSubject.create<(AetnaRegistrationStateHandler) -> Unit>()
    /**
     * Filled only by init; indices 0, 2, 4, 5 and 8 are screens, and the rest are background work.
     */
    private var mSteps: ArrayList<Step> = ArrayList()

    /**
     * Restores the position and form data, where a null FormState leaves every form value null,
     * then appends the ten steps in run order.
     */
    override fun init(flow: AetnaRegistrationFlow, step: Int, formState: FormState?) {
        mStep = step
        memberId = formState?.memberId
        identity = formState?.identity
        shippingAddress = formState?.shippingAddress
        teladocUser = formState?.teladocUser

        mSteps.add(Step.fg { flow.showEligibility() })
        mSteps.add(Step.bg { checkMemberId(flow) })
        mSteps.add(Step.fg { flow.showConfirmIdentity() })
        mSteps.add(Step.bg { checkProfileAge(flow) })
        mSteps.add(Step.fg { flow.showTeladocRegistration() })
        mSteps.add(Step.fg { flow.showShippingAddress() })
        mSteps.add(Step.bg { registerWithAetna(flow) })
        mSteps.add(Step.bg { checkProfile(flow) })
        // Step 8 is the last index mStep can reach, since nextStep never stores the final index.
        mSteps.add(Step.fg {
            flow.onRegistrationSuccess()
            flow.showOrderSuccess()
        })
        // Step 9 is run by nextStep from step 8 without mStep moving past 8.
        mSteps.add(Step.bg { flow.onRegistrationFinished() })
    }

    /**
     * Fields are built from the values collected so far, including any restored by init.
     */
    override fun getForm(type: Form.Type): Array<FormField> {
        return Form.with(context, type, memberId, identity, shippingAddress, teladocUser)
    }

    /**
     * Returns null for an index outside the list, so retry marking through currentStep does
     * nothing there rather than throw.
     */
    private fun currentStep(): Step? {
        return if (mStep in 0 until mSteps.size) {
            mSteps[mStep]
        } else null
    }

    /**
     * A pending retry takes precedence: the failed step is rerun and the index stays put.
     */
    override fun nextStep(flow: AetnaRegistrationFlow) {
        if (retryStep(flow)) {
            // we are retrying the current step and retryStep will handle the rest.
            return
        }
        // For example, from mStep 0 the target is 1, which is below 9, so mStep becomes 1 and
        // checkMemberId runs; on success it calls nextStep again, landing on 2 and showing
        // identity confirmation. From mStep 8 the target 9 runs but mStep stays 8.
        val nextStep = mStep + 1
        if (nextStep < mSteps.size - 1) {
            mStep = nextStep
        }
        // The action runs after the index is updated, so a background step that fails marks
        // itself, not the screen before it, for retry.
        mSteps[nextStep](flow)
    }

    /**
     * Moves the index back to the previous screen without running any step, and clears the retry
     * flag on every step it passes so a backed-out failure is not rerun by the next nextStep.
     */
    override fun prevStep(flow: AetnaRegistrationFlow) {
        var step = -1
        // For example, from mStep 5 the scan finds screens 5 then 4 and stops, giving 4. From
        // background step 3 it finds 2 then 0, giving 0. From 0 or 1 only screen 0 is found, so
        // mStep becomes 0.
        for (i in mStep downTo 0) {
            val stepObject = mSteps[i]
            stepObject.retry = false
            if (stepObject.isForeground) {
                if (step == -1) {
                    step = i
                } else {
                    // the second foreground step found is the previous one
                    step = i
                    break
                }
            }
        }
        // If no screen is found, the index is left unchanged.
        if (step != -1) {
            mStep = step
        }
    }

    /**
     * Calls the step after we encounder an error.
     */
    fun retryStep(flow: AetnaRegistrationFlow): Boolean {
        // The flag is cleared before invoking so the rerun step can set it again if it fails once
        // more.
        if (mStep in 0 until mSteps.size && mSteps[mStep].retry) {
            mSteps[mStep].retry = false
            mSteps[mStep].invoke(flow)
            return true
        }
        return false
    }


    override fun getStep(): Int {
        return mStep
    }

    /**
     * Snapshot of the collected values in the shape init accepts, so it can restore the flow.
     */
    override fun getFormState(): FormState {
        return FormState(memberId = memberId, identity = identity, shippingAddress = shippingAddress, teladocUser = teladocUser)
    }

    override val state: Observable<(AetnaRegistrationStateHandler) -> Unit> get() {
        return stateSubject
    }

    /**
     * Checks that the user is at least 18 years old.
     */
    private fun checkProfileAge(flow: AetnaRegistrationFlow) {
        // A missing birthday skips the check and the flow advances. An age under 18, for example
        // 17, marks this step for retry and reports UserIneligibleForOrderException without
        // advancing, so the next nextStep reruns the check with whatever identity is set by then.
        identity?.birthday?.let {
            val age = UserProfileV2.getAgeInYears(it)
            if (age < 18) {
                currentStep()?.retry = true
                stateSubject.onNext { it.onError(UserIneligibleForOrderException()) }
                return
            }
        }
        nextStep(flow)
    }

    /**
     * Replaces the temporary profile with a newly created one.
     */
    private fun checkProfile(flow: AetnaRegistrationFlow) {
        // Loading is raised on the calling thread and lowered on the main thread in both outcomes.
        onLoading(true)
        Observable.fromCallable {
            // Stays -1 when no profile with id -2 exists; nothing is then created or deleted, and
            // the flow still advances.
            var true_id: Long = -1L
            (dataStore.getProfileById(-2L))?.let { old_profile ->
                var firstName: String? = identity?.firstName
                var dobTimestamp: Long? = identity?.birthday
                if (dobTimestamp == null) {
                    dobTimestamp = old_profile.dobTimestamp
                }
                var gender: Gender? = identity?.sex
                if (gender == null) {
                    gender = old_profile.gender
                }
                // The new profile is created, marked SyncState.SEND, before the temporary one is
                // deleted, and its id becomes the last visited profile.
                true_id = dataStore.createProfile(firstName, dobTimestamp, gender, old_profile.iconName, SyncState.SEND)
                dataStore.deleteProfile(-2L)
                AppSettings.setLastProfileIdVisited(context, true_id)
            }
            true_id
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Advancing runs step 8, which reports registration success and shows the order
                // result.
                nextStep(flow)
                onLoading(false)
            }, { error ->
                currentStep()?.retry = true
                stateSubject.onNext({ it.onError(error) })
                onLoading(false)
            })
    }


    /* Whether the status code is in the 2xx range */
    internal fun is2XXDomainCode(code: Int): Boolean {
        // Integer division keeps only the hundreds digit: 200 and 299 give 2, while 199 gives 1
        // and 302 gives 3.
        return code / 100 == 2
    }

    /**
     * Returns a list of security questions used for login.
     */
    private fun getSecurityVerifications(user: TeladocUser?): List<SecurityQuestion>? {
        // A null user yields null for securityVerifications, not an empty list.
        if (user == null) {
            return null
        }
        // Questions and answers are paired by index, so securityAnswers needs at least as many
        // entries as securityQuestions or the lookup throws.
        return (0 until user.securityQuestions.size).map { i ->
            SecurityQuestion(user.securityQuestions[i], user.securityAnswers[i])
        }
    }

    /**
     * Parses a response body as RegistrationErrorResponse. It counts as errors only when error or
     * errors is set, and any read or parse failure yields null. The reader is closed quietly in
     * every case.
     */
    private fun getRegistrationResponse(response: Response): RegistrationErrorResponse? {
        var reader: InputStreamReader? = null
        return try {
            reader = InputStreamReader(response.getBody().`in`())
            val errors = gson.fromJson(reader, RegistrationErrorResponse::class.java)
            if (errors?.error != null || errors?.errors != null) errors else null
        } catch (e: Exception) {
            null
        } finally {
            IOUtils.closeQuietly(reader)
        }
    }

    /**
     * Attempts to register the user with Aetna. In the case of an HTTP error, we will try to obtain
     * the error from the registered with aetna step.
     */
    private fun registerWithAetna(flow: AetnaRegistrationFlow) {
        onLoading(true)
        Observable.fromCallable {
            var registeredWithAetna = false
            var aetnaErrors: RegistrationErrorResponse? = null
            var registeredWithTeladoc = false
            var teladocErrors: RegistrationErrorResponse? = null
            var error: Throwable? = null
            try {
                val firstName = identity?.firstName
                val lastName = identity?.lastName
                // A missing birthday is sent as "0" and a missing email as an empty string.
                val dobString = identity?.birthday?.let { GarbevoDateUtils.getServerFormatDateString(Date(it)) } ?: "0"
                val sex = identity?.sex?.name
                val email = identity?.email ?: ""
                // Every match of Form.PATTERN_NON_DIGIT is removed from the phone; a missing phone
                // becomes an empty string.
                val phone = identity?.phone?.replace(Form.PATTERN_NON_DIGIT.toRegex(), "") ?: ""
                val address1 = shippingAddress?.street
                val city = shippingAddress?.city
                val state = shippingAddress?.state?.abbreviation
                val postalCode = shippingAddress?.zip
                val memberId = memberId

                val firstResponse = aetnaApi.register(RegisterRequest(
                        firstName = firstName,
                        lastName = lastName,
                        dob = dobString,
                        sex = sex,
                        email = email,
                        phone = phone,
                        address1 = address1,
                        city = city,
                        state = state,
                        postalCode = postalCode,
                        memberId = memberId,
                        garbevoDeviceId = deviceId.toString(),
                        username = teladocUser?.username,
                        password = teladocUser?.password,
                        securityVerifications = getSecurityVerifications(teladocUser)
                ))

                // Aetna success is judged by the status code alone. Teladoc success means the same
                // body carried neither an error nor an errors field.
                registeredWithAetna = is2XXDomainCode(firstResponse.status)
                teladocErrors = getRegistrationResponse(firstResponse)
                registeredWithTeladoc = (teladocErrors == null)
            } catch (e: RetrofitError) {
                // Failures here become values rather than being thrown, so the callable always
                // emits a RegistrationStatusResponse.
                if (e.getKind() === RetrofitError.Kind.NETWORK) {
                    error = RegistrationException(RegistrationException.ERROR_CODE_NETWORK, arrayOf())
                } else if (e.getKind() === RetrofitError.Kind.HTTP) {
                    // Aetna threw an unexpected error
                    // Retrieve the error from the response body
                    aetnaErrors = e.getBodyAs(RegistrationErrorResponse::class.java) as? RegistrationErrorResponse
                    // A single error string wins over the errors list; with neither, the exception
                    // carries the response status and a null array.
                    val error_string = aetnaErrors?.error
                    val errors: Array<String>? = if (error_string != null) arrayOf(error_string) else (aetnaErrors?.errors as MutableList<String>?)?.toTypedArray()
                    error = RegistrationException(e.response.status, errors)
                } else {
                    error = RegistrationException(RegistrationException.ERROR_UNKNOWN)
                }
            } catch (t: Throwable) {
                // Any other failure is reported as a bare IOException, and the original throwable
                // is not kept.
                error = IOException()
            }
            RegistrationStatusResponse(registeredWithAetna, aetnaErrors, registeredWithTeladoc, teladocErrors, error)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    onLoading(false)
                    // There are three outcomes. An error marks the step for retry and reports it.
                    // Aetna success advances whether or not Teladoc succeeded, and passes the
                    // first Teladoc message, or an empty string, to the flow. A non-2xx status
                    // with no error does neither and only clears loading.
                    if (response.error != null) {
                        currentStep()?.retry = true
                        stateSubject.onNext { it.onError(response.error) }
                    } else if (response.registeredWithAetna) {
                        if (response.registeredWithTeladoc) {
                            flow.onTeladocRegistrationSuccess()
                        } else {
                            val teladocError = response.teladocErrors?.error ?:
                                    response.teladocErrors?.errors?.firstOrNull() ?: ""
                            flow.onTeladocRegistrationFailed(teladocError)
                        }
                        nextStep(flow)
                    }
                }, { error ->
                    currentStep()?.retry = true
                    stateSubject.onNext { it.onError(error) }
                    onLoading(false)
                })
    }

    /* Checks eligibility of member Id */
    private fun checkMemberId(flow: AetnaRegistrationFlow) {
        onLoading(true)
        // memberId is asserted non-null inside the callable, so a missing id ends in the error
        // branch like any other failure.
        Observable.just(memberId)
                .flatMap {
                    Observable.fromCallable {
                        try {
                            val membershipOrError = aetnaApi.getMembership(it!!)
                            val isIn2xx = is2XXDomainCode(membershipOrError.status)
                            // A non-2xx status that raised no RetrofitError becomes
                            // IneligibleMemberException, which the catch below does not intercept.
                            if (!isIn2xx) {
                                throw IneligibleMemberException()
                            }
                            true
                        } catch (retrofitError: RetrofitError) {
                            when (retrofitError.getKind()) {
                                // Failure could be caused by a wrong memberId
                                RetrofitError.Kind.HTTP -> {
                                    val orderError = retrofitError.getBodyAs(RegistrationErrorResponse::class.java) as? RegistrationErrorResponse
                                    var error_string = orderError?.error
                                    var errors: Array<String>? = if (error_string != null) arrayOf(error_string) else (orderError?.errors as MutableList<String>?)?.toTypedArray()
                                    val firstError = errors?.firstOrNull()
                                    // Known codes are trimmed and matched to localized texts; a
                                    // blank or missing code gets the generic ineligible text.
                                    var message = when (firstError?.trim()) {
                                        null, "" -> context.getString(R.string.aetna_registration_ineligible_member_id_alert_text)
                                        "rejected" -> context.getString(R.string.aetna_registration_eligibility_error_rejected)
                                        "program_closed" -> context.getString(R.string.aetna_registration_eligibility_error_program_closed)
                                        "already_registered" -> context.getString(R.string.aetna_registration_eligibility_error_already_registered)
                                        "previously_rejected" -> context.getString(R.string.aetna_registration_eligibility_error_previously_rejected)
                                        "not_eligible" -> context.getString(R.string.aetna_registration_eligibility_error_not_eligible)
                                        else -> {
                                            // An unknown code is shown as-is only for status 400:
                                            // a 400 carrying "foo" shows "foo", while a 500
                                            // carrying "foo" shows the generic text.
                                            if (retrofitError.response.status != 400)
                                                context.getString(R.string.aetna_registration_ineligible_member_id_alert_text)
                                            else
                                                firstError!!
                                        }
                                    }
                                    // The status travels with the chosen message in the
                                    // RegistrationException sent to the error branch.
                                    throw RegistrationException(retrofitError.response.status, arrayOf(message))
                                }
                                RetrofitError.Kind.NETWORK -> throw RegistrationException(RegistrationException.ERROR_CODE_NETWORK, arrayOf())
                                else ->
                                    throw RegistrationException(RegistrationException.ERROR_UNKNOWN)
                            }
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isEligible ->
                    flow.onMemberIdValid()
                    // Advancing from step 1 shows the identity confirmation screen; loading is
                    // cleared only afterwards.
                    nextStep(flow)
                    onLoading(false)
                }, { error ->
                    currentStep()?.retry = true
                    stateSubject.onNext { it.onError(error) }
                    onLoading(false)
                })
    }

    /**
     * Keeps the last flag for isLoading and pushes it to the current subscribers.
     */
    private fun onLoading(isLoading: Boolean) {
        loading = isLoading
        stateSubject.onNext { it.onLoading(isLoading) }
    }

    override fun setMemberId(memberId: String) {
        this.memberId = memberId
    }

    override fun setIdentity(identity: Identity) {
        this.identity = identity
    }

    override fun setShippingAddress(shippingAddress: Address) {
        this.shippingAddress = shippingAddress
    }

    override fun setTeladocUser(teladocUser: TeladocUser) {
        this.teladocUser = teladocUser
    }

    override fun getUSStates(): Observable<Array<State>> {
        // Runs on whatever scheduler the caller subscribes on; a failure is logged and turned into
        // an empty array, so subscribers never see an error.
        return Observable.fromCallable {  dataApi.getStates().toTypedArray() }
                .onErrorReturn { e ->
                    Timber.e(e, "error fetching state")
                    emptyArray<State>()
                }
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun getStepCount(): Int {
        // Counts screens only, which gives 5 for the list built in init.
        return mSteps.count { it.isForeground }
    }

    override fun getStepIndex(): Int {
        // One-based position among screens: with mStep 5, the screens at 0, 2, 4 and 5 count,
        // giving 4; a background step counts as the screen before it.
        return mSteps.withIndex().filter { it.index <= mStep }.count { it.value.isForeground }
    }

    /**
     * Pairs an action with whether it shows a screen and whether a failure left it waiting to
     * rerun; retry is the only mutable part, set by failing background steps and cleared by
     * retryStep and prevStep.
     */
    private data class Step(
            val isForeground: Boolean = false,
            var retry: Boolean = false,
            val action: (flow: AetnaRegistrationFlow) -> Unit
    ) {

        /**
         * Lets a step be called like a function, as nextStep and retryStep do.
         */
        operator fun invoke(flow: AetnaRegistrationFlow) {
            action.invoke(flow)
        }

        /**
         * fg builds screen steps and bg builds background steps, both with retry cleared.
         */
        companion object {
            fun fg(action: (flow: AetnaRegistrationFlow) -> Unit): Step {
                return Step(isForeground = true, action = action)
            }
            fun bg(action: (flow: AetnaRegistrationFlow) -> Unit): Step {
                return Step(isForeground = false, action = action)
            }
        }
    }

}
