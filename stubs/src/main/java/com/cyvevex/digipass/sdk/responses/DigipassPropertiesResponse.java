/*
 * Stand-in for the DIGIPASS SDK's token properties result (the renamed SDK is not served): the
 * sequence number of the last generation, as kept in the dynamic vector.
 */
package com.cyvevex.digipass.sdk.responses;

public class DigipassPropertiesResponse {
    private final int sequenceNumber;

    public DigipassPropertiesResponse(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }
}
