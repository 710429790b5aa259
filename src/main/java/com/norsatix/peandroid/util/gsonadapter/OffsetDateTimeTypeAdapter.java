/*
 * Writes an OffsetDateTime as a UTC string with milliseconds and a literal Z, and reads any ISO
 * offset date-time. The instant survives a round trip, but the original offset is lost.
 */
package com.norsatix.peandroid.util.gsonadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class OffsetDateTimeTypeAdapter extends TypeAdapter<OffsetDateTime> {
    private final DateTimeFormatter parser = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    private final DateTimeFormatter zuluFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    @Override
    public void write(JsonWriter out, OffsetDateTime value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Converting to UTC first keeps the literal 'Z' truthful; for example, 10:00+02:00 is
            // written as 08:00:00.000Z.
            out.value(zuluFormatter.format(value.withOffsetSameInstant(ZoneOffset.UTC)));
        }
    }

    @Override
    public OffsetDateTime read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        final String s = in.nextString();
        // A "+0000" suffix is rewritten to "Z" before parsing
        final String s1 = s.endsWith("+0000") ? s.substring(0, s.length() - 5) + "Z" : s;
        // ISO_OFFSET_DATE_TIME rejects the colonless +0000, which is why it is rewritten above;
        // other colonless offsets such as +0200 still throw.
        return OffsetDateTime.parse(s1, parser);
    }
}
