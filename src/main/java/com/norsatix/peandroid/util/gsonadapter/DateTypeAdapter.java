/*
 * Converts java.util.Date to and from JSON strings for Gson, using the given DateFormat or, when
 * it is null, Gson's ISO8601Utils. The default constructor uses DateUtils.getIsoOffsetFormat(),
 * and JSON null maps to a null Date in both directions.
 */
package com.norsatix.peandroid.util.gsonadapter;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

import pe.calnovan.DateUtils;

public class DateTypeAdapter extends TypeAdapter<Date> {

    private DateFormat format;

    public DateTypeAdapter() {
        this(DateUtils.getIsoOffsetFormat());
    }

    public DateTypeAdapter(DateFormat format) {
        this.format = format;
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        try {
            // The null token has to be consumed with nextNull so the reader moves past it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            String date = in.nextString();
            if (format != null) {
                return format.parse(date);
            } else {
                return ISO8601Utils.parse(date, new ParsePosition(0));
            }
        } catch (IllegalArgumentException | ParseException e) {
            // Both failure types are wrapped in Gson's unchecked JsonParseException, so callers
            // never see the checked ParseException.
            throw new JsonParseException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Without a format, ISO8601Utils writes the date in UTC, with milliseconds included
            // because of the true argument.
            String datetimeFormat = format != null
                    ? format.format(value)
                    : ISO8601Utils.format(value, true);
            out.value(datetimeFormat);
        }
    }
}
