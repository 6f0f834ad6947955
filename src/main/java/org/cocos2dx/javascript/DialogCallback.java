package org.cocos2dx.javascript;

import app.DialogManager;

/** The game's DialogManager callback: DialogManager calls nothing on it. */
class DialogCallback implements DialogManager.Callback {
}
