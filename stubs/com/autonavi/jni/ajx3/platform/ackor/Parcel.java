// Stand-in for the native AJX engine, which is not served: the values an engine call answers with,
// read in the order they were written.
package com.autonavi.jni.ajx3.platform.ackor;

import java.util.ArrayList;
import java.util.List;

public class Parcel {
    public List<Object> values = new ArrayList<>();
    public int position;

    public void writeBoolean(boolean value) {
        values.add(value);
    }

    public void reset() {
        position = 0;
    }

    public boolean readBoolean() {
        return position < values.size() && Boolean.TRUE.equals(values.get(position++));
    }
}
