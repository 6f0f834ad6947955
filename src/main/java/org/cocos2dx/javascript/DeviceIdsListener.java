package org.cocos2dx.javascript;

/** Keeps the id MiitHelper answers with in dId, then hands it to the game script. */
class DeviceIdsListener implements MiitHelper.Listener {

    @Override
    public void onDeviceId(String id) {
        // No id stays "" (empty, never null), so a later call asks again.
        Communication.dId = (id == null || id.isEmpty()) ? "" : id;
        Communication.appActivity.runOnGLThread(new CachedDeviceIdTask());
    }
}
