/*
 * Converts Member.Coupon to and from a JSON object with ten keys, using one Moshi adapter per
 * value type; the date adapters get their text format from qualifier annotations placed on their
 * own fields. fromJson reads keys in any order into local variables and throws when a required
 * value is null or absent. It then calls the constructor directly, or, when "redeemDate" or "used"
 * was absent, calls a constructor found by reflection that applies defaults. toJson writes all ten
 * keys in a fixed order.
 */
package com.fenletor.pos.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.adapter.DateString
import com.fenletor.pos.model.adapter.DateTimeString
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class Member_CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Member.Coupon>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson match on those
     * indexes, so reordering the names here must be mirrored there.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("couponId", "couponTypeName", "itemId", "assignDate", "expiryDate", "redeemStart", "redeemEnd", "redeemDate", "available", "used")
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")
    // Qualifier annotations are looked up on these fields by name
    @field:DateTimeString
    private val localDateTimeAtDateTimeStringAdapter:JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, Types.getFieldJsonQualifierAnnotations(javaClass, "localDateTimeAtDateTimeStringAdapter"), "assignDate")
    /**
     * One LocalDate adapter serves expiryDate, redeemStart and redeemEnd alike, so all three share
     * the DateString format.
     */
    @field:DateString
    private val localDateAtDateStringAdapter:JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, Types.getFieldJsonQualifierAnnotations(javaClass, "localDateAtDateStringAdapter"), "expiryDate")
    /**
     * redeemDate is the only property whose null is accepted; its value from this adapter is
     * stored without a null check.
     */
    @field:DateTimeString
    private val nullableLocalDateTimeAtDateTimeStringAdapter:JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, Types.getFieldJsonQualifierAnnotations(javaClass, "nullableLocalDateTimeAtDateTimeStringAdapter"), "redeemDate")
    /**
     * Reads and writes both "available" and "used"; a JSON null for either is rejected in
     * fromJson.
     */
    private val booleanAdapter:JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "available")
    @Volatile
    private var constructorRef:Constructor<Member.Coupon>?=null
    override fun toString(): String {
        val result = "GeneratedJsonAdapter(Member.Coupon)"
        return result
    }

    override fun fromJson(reader:JsonReader): Member.Coupon {
        var available:Boolean?=null
        // isUsed starts at false so that isUsed!! below cannot throw when "used" is absent; that
        // false is then ignored because its mask bit is still set.
        var isUsed:Boolean?=false
        reader.beginObject()
        // Mask of constructor parameters that should take their defaults: all 32 bits start set,
        // reading "redeemDate" clears bit 7 and reading "used" clears bit 9.
        var i=-1
        var id:String?=null
        var name:String?=null
        var itemId:String?=null
        var assignDate:LocalDateTime?=null
        var expiryDate:LocalDate?=null
        var redeemStart:LocalDate?=null
        var redeemEnd:LocalDate?=null
        var redeemDate:LocalDateTime?=null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull; an
                // absent key is caught only after the loop, by missingProperty.
                0->{id=stringAdapter.fromJson(reader);if (id==null){throw Util.unexpectedNull("id","couponId",reader)}}
                1->{name=stringAdapter.fromJson(reader);if (name==null){throw Util.unexpectedNull("name","couponTypeName",reader)}}
                2->{itemId=stringAdapter.fromJson(reader);if (itemId==null){throw Util.unexpectedNull("itemId","itemId",reader)}}
                3->{assignDate=localDateTimeAtDateTimeStringAdapter.fromJson(reader);if (assignDate==null){throw Util.unexpectedNull("assignDate","assignDate",reader)}}
                4->{expiryDate=localDateAtDateStringAdapter.fromJson(reader);if (expiryDate==null){throw Util.unexpectedNull("expiryDate","expiryDate",reader)}}
                5->{redeemStart=localDateAtDateStringAdapter.fromJson(reader);if (redeemStart==null){throw Util.unexpectedNull("redeemStart","redeemStart",reader)}}
                6->{redeemEnd=localDateAtDateStringAdapter.fromJson(reader);if (redeemEnd==null){throw Util.unexpectedNull("redeemEnd","redeemEnd",reader)}}
                // Clearing bit 7 marks redeemDate as supplied even when the JSON value was null,
                // so the constructor default is not applied over an explicit null.
                7->{redeemDate=nullableLocalDateTimeAtDateTimeStringAdapter.fromJson(reader);i=i and 0xFFFFFF7F.toInt()}
                8->{available=booleanAdapter.fromJson(reader);if (available==null){throw Util.unexpectedNull("available","available",reader)}}
                9->{isUsed=booleanAdapter.fromJson(reader);if (isUsed==null){throw Util.unexpectedNull("isUsed","used",reader)};i=i and 0xFFFFFDFF.toInt()}
                -1->{reader.skipName();reader.skipValue()}
            }
        }
        reader.endObject()
        // Both keys present gives -1 and 0xFFFFFF7F and 0xFFFFFDFF = 0xFFFFFD7F, so no defaults
        // are needed and the plain constructor is used.
        if (i == 0xFFFFFD7F.toInt()) {
             return Member.Coupon(
                 id=id ?: throw Util.missingProperty("id", "couponId", reader),
                 name=name ?: throw Util.missingProperty("name", "couponTypeName", reader),
                 itemId=itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                 assignDate=assignDate ?: throw Util.missingProperty("assignDate", "assignDate", reader),
                 expiryDate=expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
                 redeemStart=redeemStart ?: throw Util.missingProperty("redeemStart", "redeemStart", reader),
                 redeemEnd=redeemEnd ?: throw Util.missingProperty("redeemEnd", "redeemEnd", reader),
                 redeemDate=redeemDate,
                 available=available ?: throw Util.missingProperty("available", "available", reader),
                 isUsed=isUsed!!
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef==null) {
                // Looks up the Kotlin defaults constructor: the ten property types in declaration
                // order, then an int mask and the marker type; Boolean.TYPE is primitive boolean,
                // matching the non-null Boolean properties.
                constructorRef=Member.Coupon::class.java.getDeclaredConstructor(String::class.java,String::class.java,String::class.java,LocalDateTime::class.java,LocalDate::class.java,LocalDate::class.java,LocalDate::class.java,LocalDateTime::class.java,java.lang.Boolean.TYPE,java.lang.Boolean.TYPE,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef=constructorRef
            }
            // Twelve slots: the ten properties, the mask, and null for the marker parameter.
            val os:kotlin.Array<Any?> = arrayOfNulls(12)
            os[0]=id?:throw Util.missingProperty("id","couponId",reader)
            os[1]=name?:throw Util.missingProperty("name","couponTypeName",reader)
            os[2]=itemId?:throw Util.missingProperty("itemId","itemId",reader)
            os[3]=assignDate?:throw Util.missingProperty("assignDate","assignDate",reader)
            os[4]=expiryDate?:throw Util.missingProperty("expiryDate","expiryDate",reader)
            os[5]=redeemStart?:throw Util.missingProperty("redeemStart","redeemStart",reader)
            os[6]=redeemEnd?:throw Util.missingProperty("redeemEnd","redeemEnd",reader)
            os[7]=redeemDate
            os[8]=available?:throw Util.missingProperty("available","available",reader)
            // When "used" was absent this passes false, but bit 9 is still set, so the constructor
            // replaces it with the property's default.
            os[9]=(isUsed!!)
            // For example, if only "redeemDate" was absent, i is 0xFFFFFDFF; bit 7 is still set,
            // so redeemDate takes its default.
            os[10]=(i)
            os[11]=(null)
            val newInstance:Member.Coupon=(constructorRef!!).newInstance(*os)
            return newInstance
        }
    }

    override fun toJson(writer:JsonWriter, value:Member.Coupon?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("couponId")
        this.stringAdapter.toJson(writer,value.id)
        writer.name("couponTypeName")
        this.stringAdapter.toJson(writer,value.name)
        writer.name("itemId")
        this.stringAdapter.toJson(writer,value.itemId)
        writer.name("assignDate")
        this.localDateTimeAtDateTimeStringAdapter.toJson(writer,value.assignDate)
        writer.name("expiryDate")
        this.localDateAtDateStringAdapter.toJson(writer,value.expiryDate)
        writer.name("redeemStart")
        this.localDateAtDateStringAdapter.toJson(writer,value.redeemStart)
        writer.name("redeemEnd")
        this.localDateAtDateStringAdapter.toJson(writer,value.redeemEnd)
        writer.name("redeemDate")
        this.nullableLocalDateTimeAtDateTimeStringAdapter.toJson(writer,value.redeemDate)
        writer.name("available")
        this.booleanAdapter.toJson(writer,(value.available))
        // The property isUsed is written under the key "used", the same name that index 9 of
        // options reads.
        writer.name("used")
        this.booleanAdapter.toJson(writer,(value.isUsed))
        writer.endObject()
    }
}
