/*
 * Abstracts point-of-sale reference data as RxJava Observables, so callers subscribe to zones,
 * tables, menu items, table groups and stock rather than fetching them directly, with some streams
 * offered as both arrays and keyed maps.
 */
package com.fenletor.pos.core

import com.fenletor.pos.model.ITable
import com.fenletor.pos.model.TableGroup
import com.fenletor.pos.model.v1.V1Menu
import com.fenletor.pos.model.v1.V1StockItem
import io.reactivex.Observable

interface POSDataSource {
    fun zones(): Observable<Array<String>>
    fun tables(): Observable<Map<String, Array<ITable>>>
    fun items(): Observable<Array<V1Menu.Item>>
    fun itemMap(): Observable<Map<String, V1Menu.Item>>
    fun tableGroups(): Observable<Array<TableGroup>>
    fun allTables(): Observable<Array<ITable>>
    fun tablesByZone(zone: String): Observable<Array<ITable>>
    fun stocks(): Observable<Map<String, V1StockItem>>
}
