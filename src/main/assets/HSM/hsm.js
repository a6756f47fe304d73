// The bank's HSM blocks (hsm.html, jscript/fileTest.html): each secret encrypted with the bank's
// public key, prefixed by a one-time random id from the bank; gives {randomID, pString[, cString]}.
var LOGIN = "/OneMobileBankingWebService/api/Login/";

function call(baseUrl, name) {
    return fetch(baseUrl + LOGIN + name, {method: "POST", headers: {"Content-Type": "application/json"}, body: "{}"})
        .then(function (r) { return r.json(); })
        .then(function (reply) {
            if (reply.errorCode !== "000000") throw new Error(reply.errorDesc);
            return reply.responseObject;
        });
}

function base64(bytes) {
    var text = "";
    new Uint8Array(bytes).forEach(function (b) { text += String.fromCharCode(b); });
    return btoa(text);
}

function encrypt(key, randomID, secret) {
    return crypto.subtle.encrypt({name: "RSA-OAEP"}, key, new TextEncoder().encode(randomID + secret)).then(base64);
}

function hsmBlocks(baseUrl, secrets) {
    var randomID;
    return call(baseUrl, "getGeneratedRandumNumber")
        .then(function (o) { randomID = o.randomID; return call(baseUrl, "getXString"); })
        .then(function (o) {
            var der = Uint8Array.from(atob(o.publicKey), function (c) { return c.charCodeAt(0); });
            return crypto.subtle.importKey("spki", der, {name: "RSA-OAEP", hash: "SHA-256"}, false, ["encrypt"]);
        })
        .then(function (key) { return Promise.all(secrets.map(function (s) { return encrypt(key, randomID, s); })); })
        .then(function (encrypted) {
            var result = {randomID: randomID, pString: encrypted[0]};
            if (encrypted.length > 1) result.cString = encrypted[1];
            return result;
        });
}
