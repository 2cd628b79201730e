package com.garbevo.features.thermometer.stick.reading;

/**
 * Tracks readings to report when tissue contact is lost (a fall) or found again (a rise). The
 * state check means each change is reported only once until the other one happens.
 */
public class RiseFallDetector {

    enum STATE
    {
        UNDEFINED,
        RISE,
        FALL
    }

    private final float LOST_TISSUE_CONTACT_DEGC = 0.40f; //assume this amount of fall signals tissue contact was lost
    private final float FIND_TISSUE_CONTACT_DEGC = 0.60f; //assume this amount of rise signals temperature has reached the tissue

    RiseFallDetectorListener listener = null;

    private float mMaxTempReading = -Float.MAX_VALUE;
    private float mMinTempReadingSinceConnectionLost = Float.MAX_VALUE;
    private STATE eState = STATE.UNDEFINED;


    public RiseFallDetector(){
        reset();
    }

    public void setListener(RiseFallDetectorListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    public void reset() {
        mMaxTempReading = -Float.MAX_VALUE;
        mMinTempReadingSinceConnectionLost = Float.MAX_VALUE;
        eState = STATE.UNDEFINED;
    }

    public void update(float tempReading) {

        // A reading of exactly 0 is taken as no signal, not as a temperature.
        if(tempReading==0){
            reset(); //a zero reading starts detection over
            return;
        }

        // For example, with a max of 37.0, a reading of 36.5 drops 0.5, which is more than 0.40,
        // so a fall is reported.
        if(mMaxTempReading - tempReading > LOST_TISSUE_CONTACT_DEGC && eState!= STATE.FALL) {
            eState = STATE.FALL;
            if(listener!=null) {
                listener.onFallDetected();
            }
            //once we detect a FALL, connection may still produce rising
            mMinTempReadingSinceConnectionLost = Float.MAX_VALUE;
        }
        else if (tempReading > mMinTempReadingSinceConnectionLost + FIND_TISSUE_CONTACT_DEGC && eState!= STATE.RISE){
            eState = STATE.RISE;
            if(listener!=null) {
                listener.onRiseDetected();
            }
            //once we detect a RISE, we have to detect a FALL again
            mMinTempReadingSinceConnectionLost = Float.MAX_VALUE;
            // Restarts the peak at the rise point, so the next fall is measured from this new
            // level.
            mMaxTempReading = tempReading;
        }


        // Runs after the state checks, so the current reading counts toward the next decision and
        // not this one.
        if(tempReading > mMaxTempReading){
            mMaxTempReading = tempReading;
        }

        if(tempReading < mMinTempReadingSinceConnectionLost){
            mMinTempReadingSinceConnectionLost = tempReading;
        }
    }

    public interface RiseFallDetectorListener {

        void onRiseDetected();
        void onFallDetected();

    }
}
