(function () {
    if (window.WebViewJavascriptBridge || !window._tppBridge) {
        return;
    }
    var callbacks = {};
    var uid = 0;
    window.WebViewJavascriptBridge = {
        callHandler: function (name, data, callback) {
            var id = '';
            if (typeof callback === 'function') {
                id = 'cb_' + (++uid) + '_' + Date.now();
                callbacks[id] = callback;
            }
            var payload = typeof data === 'string' ? data : JSON.stringify(data === undefined ? {} : data);
            window._tppBridge.callHandler(name, payload, id);
        },
        _handleMessageFromNative: function (message) {
            var callback = callbacks[message.responseId];
            if (callback) {
                delete callbacks[message.responseId];
                callback(message.responseData);
            }
        }
    };
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();
