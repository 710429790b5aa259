/*
 * Serializes a threeten LocalDate as a JSON string, using one DateTimeFormatter for both reading
 * and writing, so values written by this adapter read back with it. The default formatter is
 * ISO_LOCAL_DATE, and JSON null maps to null.
 */
package com.norsatix.peandroid.util.gsonadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {

    private DateTimeFormatter formatter;

    public LocalDateTypeAdapter() {
        this(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public LocalDateTypeAdapter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public LocalDate read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        final String data = reader.nextString();
        // A malformed string is not wrapped here, so threeten's DateTimeParseException reaches the
        // caller as it is.
        return LocalDate.parse(data, formatter);
    }

    @Override
    public void write(JsonWriter out, LocalDate localDate) throws IOException {
        if (localDate == null) {
            out.nullValue();
        } else {
            out.value(formatter.format(localDate));
        }
    }
}
