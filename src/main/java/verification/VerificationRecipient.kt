package verification

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A customer identifier or credential the API carries (a user name, card or phone number, PIN
 * block): on the wire it is the plain JSON string.
 */
@JsonAdapter(VerificationRecipient.Adapter::class)
data class VerificationRecipient(val value: String? = null) {

    class Adapter : TypeAdapter<VerificationRecipient>() {
        override fun write(writer: JsonWriter, recipient: VerificationRecipient?) {
            if (recipient?.value == null) writer.nullValue() else writer.value(recipient.value)
        }

        override fun read(reader: JsonReader): VerificationRecipient? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return VerificationRecipient(reader.nextString())
        }
    }
}
