// Stand-in for DataFixerUpper's JsonOps: the one format the stand-in codecs read and write, Gson's JSON.
package com.mojang.serialization;

public class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();
}
