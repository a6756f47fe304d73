// Part of the stand-in server (see StubServer): the SOAP operations of the eone module
// (its net/SetupWS), answered in the shape of its bean/result classes.
package com.brivevex.stubserver;

class EOneOps extends SoapOps {

    EOneOps(StubServer server) {
        super(server);
        MBankingOps shared = new MBankingOps(server);
        open("retrieveSecInfo", shared::securityInfo);
        RegistrationOps.addTo(this, shared);
        open("omniLoginBinding", shared::loginBinding);
    }
}
