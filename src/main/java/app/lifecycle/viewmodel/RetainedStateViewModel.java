package app.lifecycle.viewmodel;

import factory.ModelFactory;

import androidx.lifecycle.P_2;

import collection.TileAxisKey;

public class RetainedStateViewModel extends P_2 {
    public static final ModelFactory cache = new ModelFactory(16);
    public final TileAxisKey store = new TileAxisKey();

    @Override
    public final void b() {
        TileAxisKey store = this.store;
        int count = store.size;

        // Stored entries cannot be released here; any entry fails the cast.
        if (count > 0) {
                store.values[0].getClass();
                throw new ClassCastException();
        }

        Object[] registers = store.values;
        for (int i = 0; i < count; ++i) registers[i] = null;

        store.size = 0;
    }
}
