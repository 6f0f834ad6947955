/*
 * Claims a task's reward: wraps the task id in a request object and sends it through ApiRequests,
 * with AwardCallback reporting the result.
 */
package app.reward;

import app.api.ApiRequests;

import com.garvetix.read.bean.model.AwardDataC2SNew;

/**
 * @Description 领取奖励
 */
public class AwardTask extends TaskDialog {


    public static void claim(String taskId, AwardListener listener) {
        AwardDataC2SNew c2SAward = new AwardDataC2SNew();
        c2SAward.task_id = taskId;

        ApiRequests.reward(c2SAward, new AwardCallback(listener), null);
    }

}
