package com.example.unscheduledandroidproxy;

/* Runs the action selected by id with its argument, on its own thread */

public final class DeferredActionRunner implements Runnable {

    public final int id;
    public final String arg;

    public DeferredActionRunner(int id, String arg) {
        this.id = id;
        this.arg = arg;
    }

    @Override
    public final void run() {
        ConsoleMessageHandler.joinWorld(arg);
    }
}
