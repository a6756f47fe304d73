// Part of the stand-in server (see StubServer): the SOAP operations of the registration module
// (its net/SetupWS), answered in the shape of its bean/result classes.
package com.brivevex.stubserver;

class RegistrationOps extends SoapOps {

    RegistrationOps(StubServer server) {
        super(server);
        MBankingOps shared = new MBankingOps(server);
        open("retrieveSecInfo", shared::securityInfo);
    }
}
