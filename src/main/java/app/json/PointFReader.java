/*
 * Reads a PointF from JSON through one shared stateless instance, multiplying coordinates by the
 * given scale. Arrays and objects go to JsonValues.readPoint; a bare number starts an x, y pair
 * read in place.
 */
package app.json;

import android.graphics.PointF;

import app.jsonreader.JsonReader;
import app.jsonreader.JsonReaderException;

public final class PointFReader implements TextStyleSpec {
    public static final PointFReader instance = new PointFReader();

    @Override
    public final Object read(JsonReader jsonReader, float scale) throws JsonReaderException {
        JsonReader.Token token = jsonReader.peek();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return JsonValues.readPoint(jsonReader, scale);
        }
        if (token == JsonReader.Token.BEGIN_OBJECT) {
            return JsonValues.readPoint(jsonReader, scale);
        }
        if (token == JsonReader.Token.NUMBER) {
            PointF point = new PointF(
                    (float) jsonReader.nextDouble() * scale,
                    (float) jsonReader.nextDouble() * scale
            );
            // Values after the first two numbers are skipped so the reader stops at the end of the
            // current container; input 3, 4, 5 with scale 2 gives the point (6, 8).
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return point;
        }
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
}
