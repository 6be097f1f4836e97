package com.ap.studentkits.beans;

import s7.b_2;

/**
 * Holds KIT_PHASE and PHASE_ID as plain strings, with no checks on either.
 */
public class KitPhase {

    @b_2("KIT_PHASE")
    private String kitPhase;
    @b_2("PHASE_ID")
    private String phaseId;

    public String getKitPhase() {
        return kitPhase;
    }

    public String getPhaseId() {
        return phaseId;
    }

    public void setKitPhase(String kitPhase) {
        this.kitPhase = kitPhase;
    }

    public void setPhaseId(String phaseId) {
        this.phaseId = phaseId;
    }
}
