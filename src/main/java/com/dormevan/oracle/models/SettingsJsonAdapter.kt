/*
 * Converts the [Settings] model to and from a JSON object with Moshi, mapping twenty-four JSON
 * names to constructor parameters. fromJson looks up each name in the options table, decodes its
 * value with one of five shared delegate adapters, and clears one bit in a mask for each field it
 * sees. After the object closes, the mask decides whether the plain constructor or the reflective
 * defaults constructor builds the result. toJson writes every property back under the same names
 * and in the same order. The only state kept between calls is the reflective constructor, which
 * fromJson looks up and caches the first time a field is missing.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Settings].
 */
public class SettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Settings>() {
  /**
   * The position of each name here is the value selectName returns, and it must match the when
   * branch and the mask bit used for that field in fromJson. Reordering, inserting or removing a
   * name shifts every later branch. Names must match exactly, so a key that differs only in case
   * or underscores is treated as unknown and skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "__terms_of_service_url__",
      "__privacy_notice_url__",
      "__terms_of_service_version__",
      "__privacy_notice_version__",
      "__terms_of_service_effective_date__",
      "__terms_of_service_update_message__",
      "__is_free__",
      "__is_baseline__",
      "__experiments__",
      "privacy_request_email",
      "privacy_request_email_cc",
      "privacy_request_url_template",
      "review_soft_trigger_factor",
      "review_hard_trigger_factor",
      "review_max_requests_per_version",
      "review_min_time_between_requests",
      "review_first_soft_trigger_factor_divider",
      "review_min_time_after_accepted_review_request",
      "__encryption_algorithm__",
      "__encryption_key_id__",
      "__encryption_public_key__",
      "is_spooner_device",
      "min_required_build_number",
      "min_suggested_build_number")

  /**
   * A single String adapter serves every non-nullable text field in both directions, in fromJson
   * and in toJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tosUrl")

  /**
   * Declared as String? so that a JSON null for the update message is returned as null instead of
   * being rejected. It is the only field in fromJson that has no unexpectedNull check.
   */
  private val tosUpdateMessageAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tosUpdateMessage")

  /**
   * Shared by the three Boolean fields: isFreeUser, isBaselineUser and isSpoonerDevice.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isFreeUser")

  /**
   * The type is built as a parameterized MutableMap of String to the boxed Integer class, because
   * Java generic type arguments cannot be primitive ints.
   */
  private val experimentsAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "experiments")

  /**
   * Shared by all eight Int fields: the six review settings and the two build numbers.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "softReviewTriggersFactor")

  @Volatile
  private var cachedConstructor: Constructor<Settings>? = null

  /**
   * The capacity of 30 is the exact length of the result: 21 characters for the prefix, 8 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Settings").append(')') }

  public override fun fromJson(reader: JsonReader): Settings {
    var tosUrl: String? = null
    var privacyUrl: String? = null
    var tosVersion: String? = null
    var privacyVersion: String? = null
    var tosEffectiveDate: String? = null
    var tosUpdateMessage: String? = null
    // Booleans and ints start at false and 0 rather than null so that they can be passed to the
    // primitive parameters of the defaults constructor. When a key is absent, its mask bit tells
    // that constructor to ignore this placeholder and use the declared default.
    var isFreeUser: Boolean? = false
    var isBaselineUser: Boolean? = false
    var experiments: Map<String, Int>? = null
    var privacyRequestEmail: String? = null
    var privacyRequestEmailCc: String? = null
    var privacyRequestUrlTemplate: String? = null
    var softReviewTriggersFactor: Int? = 0
    var hardReviewTriggersFactor: Int? = 0
    var maxReviewRequestsPerVersion: Int? = 0
    var minTimeBetweenReviewRequests: Int? = 0
    var firstSoftReviewTriggersFactorDivider: Int? = 0
    var minTimeAfterAcceptedReviewRequest: Int? = 0
    var encryptionAlgorithm: String? = null
    var encryptionKeyId: String? = null
    var encryptionPublicKey: String? = null
    var isSpoonerDevice: Boolean? = false
    var minRequiredBuildNumber: Int? = 0
    var minSuggestedBuildNumber: Int? = 0
    // The mask starts with all 32 bits set, and branch n clears bit n when field n arrives. Bits
    // 24 to 31 never change, so after a complete object the value is 0xff000000. A repeated key
    // overwrites the earlier value and clears the same bit again, so duplicates only change which
    // value is kept.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options for a known name and -1 for an unknown one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested objects or arrays, so that
          // the next loop iteration starts at a name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws the exception built by Util.unexpectedNull, which names both
          // the Kotlin property and the JSON key. Every non-nullable branch below follows the same
          // pattern.
          tosUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tosUrl",
              "__terms_of_service_url__", reader)
          // 0xfffffffe clears bit 0. Each later branch clears the bit with its own index; for
          // example, branch 5 uses 0xffffffdf to clear bit 5, which has the value 32.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          privacyUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyUrl",
              "__privacy_notice_url__", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          tosVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tosVersion", "__terms_of_service_version__", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          privacyVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyVersion", "__privacy_notice_version__", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          tosEffectiveDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tosEffectiveDate", "__terms_of_service_effective_date__", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          // There is no null check here. A JSON null is stored as null and still clears bit 5, so
          // an explicit null replaces the default, while an absent key keeps the default.
          tosUpdateMessage = tosUpdateMessageAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          isFreeUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFreeUser",
              "__is_free__", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          isBaselineUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBaselineUser", "__is_baseline__", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          // A JSON null for the whole map is rejected. The map entries themselves are decoded by
          // the parameterized map adapter.
          experiments = experimentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("experiments", "__experiments__", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          privacyRequestEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyRequestEmail", "privacy_request_email", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          privacyRequestEmailCc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyRequestEmailCC", "privacy_request_email_cc", reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          privacyRequestUrlTemplate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyRequestUrlTemplate", "privacy_request_url_template", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          // The six review settings at indices 12 to 17 clear bits 12 to 17; for example,
          // 0xffffefff clears bit 12, which has the value 4096.
          softReviewTriggersFactor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("softReviewTriggersFactor", "review_soft_trigger_factor", reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          hardReviewTriggersFactor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hardReviewTriggersFactor", "review_hard_trigger_factor", reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          maxReviewRequestsPerVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxReviewRequestsPerVersion", "review_max_requests_per_version", reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          minTimeBetweenReviewRequests = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTimeBetweenReviewRequests", "review_min_time_between_requests", reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          firstSoftReviewTriggersFactorDivider = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstSoftReviewTriggersFactorDivider", "review_first_soft_trigger_factor_divider", reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          minTimeAfterAcceptedReviewRequest = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTimeAfterAcceptedReviewRequest", "review_min_time_after_accepted_review_request", reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          // The three encryption strings at indices 18 to 20 are required to be non-null when
          // present, like the other text fields.
          encryptionAlgorithm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionAlgorithm", "__encryption_algorithm__", reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "__encryption_key_id__", reader)
          mask = mask and 0xfff7ffff.toInt()
        }
        20 -> {
          encryptionPublicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionPublicKey", "__encryption_public_key__", reader)
          mask = mask and 0xffefffff.toInt()
        }
        21 -> {
          isSpoonerDevice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSpoonerDevice", "is_spooner_device", reader)
          mask = mask and 0xffdfffff.toInt()
        }
        22 -> {
          minRequiredBuildNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minRequiredBuildNumber", "min_required_build_number", reader)
          mask = mask and 0xffbfffff.toInt()
        }
        23 -> {
          minSuggestedBuildNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minSuggestedBuildNumber", "min_suggested_build_number", reader)
          // Index 23 clears bit 23 with 0xff7fffff. It is the last of the 24 bits that must be
          // cleared for the full-constructor path.
          mask = mask and 0xff7fffff.toInt()
        }
        else -> {
        }
      }
    }
    // Consumes the closing brace, so the reader is left after this object for whatever reads next.
    reader.endObject()
    // Equality with 0xff000000 means bits 0 to 23 are all cleared, which happens only when all 24
    // keys were present. For example, if only __is_free__ is missing, bit 6 stays set, the mask is
    // 0xff000040, and the else branch runs. On this path every cast target was assigned a non-null
    // value, except tosUpdateMessage, which may be null.
    if (mask == 0xff000000.toInt()) {
      // All parameters present, allocate using full param array constructor
      @Suppress(names = ["UNCHECKED_CAST"])
      return Settings(
          tosUrl = tosUrl as String,
          privacyUrl = privacyUrl as String,
          tosVersion = tosVersion as String,
          privacyVersion = privacyVersion as String,
          tosEffectiveDate = tosEffectiveDate as String,
          tosUpdateMessage = tosUpdateMessage as String?,
          isFreeUser = isFreeUser as Boolean,
          isBaselineUser = isBaselineUser as Boolean,
          experiments = experiments as Map<String, Int>,
          privacyRequestEmail = privacyRequestEmail as String,
          privacyRequestEmailCc = privacyRequestEmailCc as String,
          privacyRequestUrlTemplate = privacyRequestUrlTemplate as String,
          softReviewTriggersFactor = softReviewTriggersFactor as Int,
          hardReviewTriggersFactor = hardReviewTriggersFactor as Int,
          maxReviewRequestsPerVersion = maxReviewRequestsPerVersion as Int,
          minTimeBetweenReviewRequests = minTimeBetweenReviewRequests as Int,
          firstSoftReviewTriggersFactorDivider = firstSoftReviewTriggersFactorDivider as Int,
          minTimeAfterAcceptedReviewRequest = minTimeAfterAcceptedReviewRequest as Int,
          encryptionAlgorithm = encryptionAlgorithm as String,
          encryptionKeyId = encryptionKeyId as String,
          encryptionPublicKey = encryptionPublicKey as String,
          isSpoonerDevice = isSpoonerDevice as Boolean,
          minRequiredBuildNumber = minRequiredBuildNumber as Int,
          minSuggestedBuildNumber = minSuggestedBuildNumber as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress(names = ["CAST_NEVER_SUCCEEDS"])
      val localConstructor: Constructor<Settings> = this.cachedConstructor ?:
          Settings::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Map::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is stored so that later calls skip the getDeclaredConstructor lookup.
        this.cachedConstructor = it
      }
      // The arguments follow the declared parameter order, then the mask, whose set bits tell the
      // synthetic constructor which parameters to replace with their defaults, then null for the
      // marker parameter. Absent strings and the map arrive here as null, and absent primitives
      // arrive as their false or 0 placeholders.
      return localConstructor.newInstance(
          tosUrl,
          privacyUrl,
          tosVersion,
          privacyVersion,
          tosEffectiveDate,
          tosUpdateMessage,
          isFreeUser,
          isBaselineUser,
          experiments,
          privacyRequestEmail,
          privacyRequestEmailCc,
          privacyRequestUrlTemplate,
          softReviewTriggersFactor,
          hardReviewTriggersFactor,
          maxReviewRequestsPerVersion,
          minTimeBetweenReviewRequests,
          firstSoftReviewTriggersFactorDivider,
          minTimeAfterAcceptedReviewRequest,
          encryptionAlgorithm,
          encryptionKeyId,
          encryptionPublicKey,
          isSpoonerDevice,
          minRequiredBuildNumber,
          minSuggestedBuildNumber,
          mask,
          null
      )
    }
  }

  /**
   * Writes all 24 keys in options order, including values that equal their defaults. A null
   * Settings throws instead of being written as JSON null, so nullable positions need the adapter
   * wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: Settings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__terms_of_service_url__")
    stringAdapter.toJson(writer, value.tosUrl)
    writer.name("__privacy_notice_url__")
    stringAdapter.toJson(writer, value.privacyUrl)
    writer.name("__terms_of_service_version__")
    stringAdapter.toJson(writer, value.tosVersion)
    writer.name("__privacy_notice_version__")
    stringAdapter.toJson(writer, value.privacyVersion)
    writer.name("__terms_of_service_effective_date__")
    stringAdapter.toJson(writer, value.tosEffectiveDate)
    writer.name("__terms_of_service_update_message__")
    // Goes through the nullable adapter, so a null message is passed to the writer as a JSON null.
    // The writer's serializeNulls setting then decides whether the name and the null are kept.
    tosUpdateMessageAdapter.toJson(writer, value.tosUpdateMessage)
    writer.name("__is_free__")
    booleanAdapter.toJson(writer, value.isFreeUser)
    writer.name("__is_baseline__")
    booleanAdapter.toJson(writer, value.isBaselineUser)
    writer.name("__experiments__")
    experimentsAdapter.toJson(writer, value.experiments)
    writer.name("privacy_request_email")
    stringAdapter.toJson(writer, value.privacyRequestEmail)
    writer.name("privacy_request_email_cc")
    stringAdapter.toJson(writer, value.privacyRequestEmailCc)
    writer.name("privacy_request_url_template")
    stringAdapter.toJson(writer, value.privacyRequestUrlTemplate)
    writer.name("review_soft_trigger_factor")
    intAdapter.toJson(writer, value.softReviewTriggersFactor)
    writer.name("review_hard_trigger_factor")
    intAdapter.toJson(writer, value.hardReviewTriggersFactor)
    writer.name("review_max_requests_per_version")
    intAdapter.toJson(writer, value.maxReviewRequestsPerVersion)
    writer.name("review_min_time_between_requests")
    intAdapter.toJson(writer, value.minTimeBetweenReviewRequests)
    writer.name("review_first_soft_trigger_factor_divider")
    intAdapter.toJson(writer, value.firstSoftReviewTriggersFactorDivider)
    writer.name("review_min_time_after_accepted_review_request")
    intAdapter.toJson(writer, value.minTimeAfterAcceptedReviewRequest)
    writer.name("__encryption_algorithm__")
    stringAdapter.toJson(writer, value.encryptionAlgorithm)
    writer.name("__encryption_key_id__")
    stringAdapter.toJson(writer, value.encryptionKeyId)
    writer.name("__encryption_public_key__")
    stringAdapter.toJson(writer, value.encryptionPublicKey)
    writer.name("is_spooner_device")
    booleanAdapter.toJson(writer, value.isSpoonerDevice)
    writer.name("min_required_build_number")
    intAdapter.toJson(writer, value.minRequiredBuildNumber)
    writer.name("min_suggested_build_number")
    intAdapter.toJson(writer, value.minSuggestedBuildNumber)
    writer.endObject()
  }
}
