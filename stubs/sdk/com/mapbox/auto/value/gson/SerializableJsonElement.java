// Stand-in for Mapbox's SerializableJsonElement (from Mapbox's auto-value-gson fork, served by no
// registry here): a Serializable wrapper of a Gson JsonElement, serialised as its JSON text.
package com.mapbox.auto.value.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableJsonElement implements Serializable {
    private transient JsonElement element;

    public SerializableJsonElement(JsonElement element) {
        this.element = element;
    }

    public JsonElement getElement() {
        return element;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(element.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        element = JsonParser.parseString((String) in.readObject());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SerializableJsonElement && element.equals(((SerializableJsonElement) o).element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
