/*
 * Pairs each event with the string name carried in its value, which is what should be matched
 * rather than the constant's own name.
 */
package com.fenletor.pos.core

enum class Event(val value: String) {
    Login("login"),
    LoadTableSchema("loadTableSchema"),
    RefreshTable("refreshTable"),
    ActiveLockTable("activeLockTable"),
    CheckIsLockTable("checkIsLockTable"),
    ReleaseLockTable("releaseLockTable"),
    /**
     * From here on, several strings differ from their constant names, so compare against value.
     */
    LockTable("lockTableByTableNo"),
    ReleaseTable("releaseLockedTable"),
    LoadTableOrder("adminLoadTableOrder"),
    SearchMember("searchMember"),
    SaveTableOrder("saveTableOrder"),
    LoadStockList("loadItemQty"),
    StockList("refreshItemQty"),
    UseCoupon("useCoupon"),
    LoadCouponList("listCoupons");
}
