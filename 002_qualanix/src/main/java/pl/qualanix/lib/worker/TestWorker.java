/*
 * Sample job that prints its number with START, waits five seconds, then prints STOP. An interrupt
 * only cuts the wait short.
 */
package pl.qualanix.lib.worker;

public class TestWorker extends DestinyThreadWorkerExecutor {
    private int number;

    public TestWorker(int number) {
        this.number = number;
    }

    @Override
    public void run() {
        System.out.println(number + " START");

        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {}

        System.out.println(number + " STOP");
    }
}
