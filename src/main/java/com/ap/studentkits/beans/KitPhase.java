/*
 * Holds one kit phase label and its phase id, mapped by Gson from the KIT_PHASE and PHASE_ID keys
 * and exposed through getters and setters.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class KitPhase {

    @SerializedName("KIT_PHASE")
    private String kitPhase;
    @SerializedName("PHASE_ID")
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
