/*
 * Stand-in for the text serializer of core.text.serial (not served): writes an object as JSON
 * with Gson.
 */
package core.text.serial;

import com.google.gson.Gson;

public class ObjectSerializer {

    public String serialize(Object object) {
        return new Gson().toJson(object);
    }
}
