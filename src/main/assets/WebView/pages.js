// The bundled pages' list and detail (WebView/index.html, app/OneWealth/index.html): PAGES names
// each list a URL fragment shows; an item's detail tells the app through the "webview" interface
// (setContentDetail), which then sends the back button here (ONeMobile.App.backButton); share and
// call go to the app (shareContent, openPhoneCall).
var CALL_CENTRE = "1500999";

function app() { return window.webview || {setContentDetail: function () {}, backToNative: function () {}, shareContent: function () {}, openPhoneCall: function () {}}; }

function page() { return PAGES[location.hash.substring(1)] || PAGES[DEFAULT_PAGE]; }

function list() {
    var p = page(), html = "<h1>" + p.title + "</h1>";
    p.items.forEach(function (item, i) {
        html += "<div class=\"item" + (p.cards ? " card" : "") + "\"><h2>" + item.name + "</h2><p>" + item.text + "</p>"
            + "<button onclick=\"detail(" + i + ")\">Details</button></div>";
    });
    document.body.innerHTML = html;
}

function detail(i) {
    var item = page().items[i];
    app().setContentDetail("on");
    document.body.innerHTML = "<h1>" + item.name + "</h1><div class=\"item\"><p>" + item.text + "</p>"
        + "<button onclick=\"app().shareContent(page().items[" + i + "].name + ': ' + page().items[" + i + "].text)\">Share</button>"
        + "<button onclick=\"app().openPhoneCall(CALL_CENTRE)\">Call " + CALL_CENTRE + "</button>"
        + "<button onclick=\"ONeMobile.App.backButton('buttonPress')\">Back</button></div>";
}

var ONeMobile = {App: {
    // the app's back button: from a detail ("buttonPress") back to the list, else back to the app
    backButton: function (from) {
        if (from === "buttonPress") { app().setContentDetail("off"); list(); } else app().backToNative();
    }
}};

window.onhashchange = list;
window.onload = list;
