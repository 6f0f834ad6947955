// Page script injected into article pages by the app (test stand-in).
(function () {
  if (window.__yqReadJsLoaded) return; window.__yqReadJsLoaded = true;

  function post(msg) {
    if (window.yqBridge && window.yqBridge.postMessage) window.yqBridge.postMessage(JSON.stringify(msg));
  }

  function isDetail(list) {
    for (var i = 0; list && i < list.length; i++) {
      try { if (new RegExp(list[i]).test(location.href)) return true; } catch (e) {}
    }
    return false;
  }

  function start(conf) {
    var detail = isDetail(conf.detailRegexList);
    post({ funcName: 'stayPageType', type: detail ? 1 : 0 });
    var stay = Number(conf.stayTime) || 0;
    if (detail && stay > 0) {
      setTimeout(function () { post({ funcName: 'stayTime', seconds: stay }); }, stay * 1000);
    }
    var min = (conf.scrollConf && conf.scrollConf.val && Number(conf.scrollConf.val.min)) || 0, scrolled = false;
    window.addEventListener('scroll', function () {
      if (!scrolled && window.scrollY > min) {
        scrolled = true;
        post({ funcName: 'scrolledY', y: window.scrollY });
      }
    });
  }

  window.onMessageReceive = function (handle, a1, a2) {
    if (handle !== 'conf') return;
    try { start(typeof a2 === 'string' ? JSON.parse(a2) : a2); } catch (e) {}
  };
  var changed = function () { post({ funcName: 'urlChanged' }); };
  window.addEventListener('popstate', changed);
  window.addEventListener('hashchange', changed);
  post({ funcName: 'getConf', handle: 'conf' });
})();
