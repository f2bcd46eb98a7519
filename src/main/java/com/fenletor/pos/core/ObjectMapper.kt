/*
 * Creates one Moshi JSON adapter per model type up front from a single Moshi instance, so callers
 * reuse these adapters rather than building one for each parse. Versioned v1 responses, menu
 * items, members and coupons each get an adapter, and the array-typed ones parse top-level JSON
 * arrays.
 */
package com.fenletor.pos.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.fenletor.pos.model.Member
import com.fenletor.pos.model.v1.V1CouponResponse
import com.fenletor.pos.model.v1.V1LoadCouponListResponse
import com.fenletor.pos.model.v1.V1LoadTableOrder
import com.fenletor.pos.model.v1.V1LoadTableSchemaResponse
import com.fenletor.pos.model.v1.V1LoginResponse
import com.fenletor.pos.model.v1.V1Menu
import com.fenletor.pos.model.v1.V1SaveTableOrderResponse
import com.fenletor.pos.model.v1.V1SearchMemberResponse
import com.fenletor.pos.model.v1.V1StockItem

class ObjectMapper(moshi: Moshi) {
    /**
     * Reified T supplies the class token, but type arguments are erased, so only non-generic or
     * array types map correctly through this helper.
     */
    private inline fun <reified T> adapter(moshi: Moshi): JsonAdapter<T> = moshi.adapter(T::class.java)

    val v1LoginResponse = adapter<V1LoginResponse>(moshi)
    val v1StockList = adapter<Array<V1StockItem>>(moshi)
    val v1LoadTableSchema = adapter<V1LoadTableSchemaResponse>(moshi)
    val v1LoadTableOrder = adapter<V1LoadTableOrder>(moshi)
    val v1SearchMemberResponse = adapter<V1SearchMemberResponse>(moshi)
    val v1SaveTableOrderResponse = adapter<V1SaveTableOrderResponse>(moshi)
    val coupons = adapter<Array<Member.Coupon>>(moshi)
    val coupon = adapter<Member.Coupon>(moshi)
    val v1CouponResponse = adapter<V1CouponResponse>(moshi)
    val item = adapter<V1Menu.Item>(moshi)
    val member = adapter<Member>(moshi)
    val v1LoadCouponListResponse = adapter<V1LoadCouponListResponse>(moshi)
}
