package com.example.unscheduledandroidproxy;

/* Runnables started on their own threads by the handlers */

public final class Tasks {

    public static final class TileClickTask implements Runnable {

        public final String x;
        public final int id;
        public final String y;

        public TileClickTask(String x, int id, String y) {
            this.x = x;
            this.id = id;
            this.y = y;
        }

        @Override
        public final void run() {
            SurgeryHandler.sendTileDialog(x, y);
        }
    }
}
