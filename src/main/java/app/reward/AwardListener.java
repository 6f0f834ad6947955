/*
 * Receives the user-facing outcome text of a reward claim.
 */
package app.reward;

public interface AwardListener {

    void onMessage(String message);

}
