// Replacement for the walkthrough library uk.co.deanwild:materialshowcaseview, which no registry
// here serves: only the members that the app calls, written from those calls.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay;

    /** Pause in milliseconds after a step is dismissed, before the next step shows. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    long getDelay() {
        return delay;
    }
}
