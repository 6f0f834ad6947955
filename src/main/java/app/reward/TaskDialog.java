/*
 * Dialog base whose static task list is shared by every instance and subclass.
 */
package app.reward;

import android.app.Dialog;

import app.api.data.event.TaskItem;

import java.util.ArrayList;
import java.util.List;

public class TaskDialog extends Dialog {
   public static List<TaskItem> tasks = new ArrayList<>();

    protected TaskDialog() {
        super(null);
    }
}
