/*
 * Holds the latest menu, stock, zone, table and table-group snapshots in serialized behavior
 * relays and exposes them as observables for POSDataSource. Server responses come in through the
 * update methods, which rebuild whole maps or arrays and push them. Each subscriber therefore gets
 * the newest snapshot when it subscribes and every later replacement. tableLocked and
 * tableUnlocked read the current table map, put a status-changed copy of one table in its place
 * and publish a new map. The menu relay starts empty, so the menu-derived streams emit nothing
 * until updateMenu has been called.
 */
package com.fenletor.pos.core

import android.util.ArrayMap

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.fenletor.pos.model.ITable
import com.fenletor.pos.model.SeatedTable
import com.fenletor.pos.model.Table
import com.fenletor.pos.model.TableGroup
import com.fenletor.pos.model.v1.V1LoadTableSchemaResponse
import com.fenletor.pos.model.v1.V1Menu
import com.fenletor.pos.model.v1.V1StockItem

import io.reactivex.Observable

class POSRepository : POSDataSource {

    /**
     * This relay has no default value, unlike the others, which start with an empty map or array.
     */
    private val menuRelay: Relay<V1Menu> = BehaviorRelay.create<V1Menu>().toSerialized()
    /**
     * toSerialized lets accept be called from several threads; the map is keyed by stock item
     * code.
     */
    private val stocksRelay: Relay<Map<String, V1StockItem>> = BehaviorRelay.createDefault<Map<String, V1StockItem>>(emptyMap()).toSerialized()
    private val zonesRelay: Relay<Array<String>> = BehaviorRelay.createDefault<Array<String>>(emptyArray()).toSerialized()
    /**
     * Maps each zone name to that zone's tables in schema order; a table with several seat details
     * appears once per detail.
     */
    private val tablesRelay: Relay<Map<String, Array<ITable>>> = BehaviorRelay.createDefault<Map<String, Array<ITable>>>(emptyMap()).toSerialized()
    private val tableGroupsRelay: Relay<Array<TableGroup>> = BehaviorRelay.createDefault<Array<TableGroup>>(emptyArray()).toSerialized()

    fun updateMenu(v1Menu: V1Menu) {
        menuRelay.accept(v1Menu)
    }

    fun updateStockList(list: Array<V1StockItem>) {
        // A repeated code replaces the earlier item, so the map holds one entry per code; an empty
        // array publishes an empty map.
        val map = ArrayMap<String, V1StockItem>()

        for (item in list) {
            map[item.code] = item
        }

        stocksRelay.accept(map)
    }

    fun updateTables(response: V1LoadTableSchemaResponse) {
        // Zone names, the table map and the groups are published as three separate emissions, in
        // that order.
        zonesRelay.accept(response.zones.map { it.name }.toTypedArray())

        val map = ArrayMap<String, Array<ITable>>()

        for (zone in response.zones) {
            val list = ArrayList<ITable>()

            for (table in zone.tables) {
                // A table with an entry in tableMap becomes one SeatedTable per detail, so two
                // details give two entries, and an empty detail list adds none; a table with no
                // entry becomes a single plain Table.
                val details = zone.tableMap[table.name]

                if (details != null) {
                    for (detail in details) {
                        list.add(SeatedTable.create(table, detail))
                    }
                } else {
                    list.add(Table.create(table))
                }
            }
            // A repeated zone name overwrites the earlier zone's tables.
            map[zone.name] =  list.toTypedArray()
        }
        tablesRelay.accept(map)
        tableGroupsRelay.accept(response.groups)
    }

    fun tableLocked(tableName: String) {
        // blockingFirst returns at once because the relay always holds a value. Only the first
        // table with this name, in map iteration order, is changed, and an unknown name publishes
        // nothing.
        val map = tablesRelay.blockingFirst()
        val newMap = map.toMutableMap()

        for (entry in newMap) {
            val key = entry.key
            val tables = entry.value

            var target: ITable? = null
            for (table in tables) {
                if (table.name == tableName) {
                    target = table
                    break
                }
            }
            if (target != null) {
                val newEntryMap = newMap.toMutableMap()
                val tempTables = ArrayList<ITable>()

                tempTables.addAll(tables)

                val modifiedTarget = target.copy()
                modifiedTarget.status = ITable.Status.InUse
                // The index is taken before removal so the copy goes back in the same slot. For
                // example, [A, B, C] with target B gives index 1, then [A, C], then [A, B', C].
                val index = tempTables.indexOf(target)

                tempTables.remove(target)
                tempTables.add(index, modifiedTarget)
                newEntryMap[key] = tempTables.toTypedArray()
                // Returning right after publishing stops the search at the first match.
                tablesRelay.accept(newEntryMap)
                return
            }
        }
    }

    fun tableUnlocked(tableName: String) {
        val map = tablesRelay.blockingFirst()
        val newMap = map.toMutableMap()

        for (entry in newMap) {
            val key = entry.key
            val tables = entry.value

            var target: ITable? = null
            for (table in tables) {
                if (table.name == tableName) {
                    target = table
                    break
                }
            }

            if (target != null) {
                val newEntryMap = newMap.toMutableMap()
                val tempTables = ArrayList<ITable>()

                tempTables.addAll(tables)

                val modifiedTarget = target.copy()
                // This mirrors tableLocked, but the status is restored from serverStatus rather
                // than set to a fixed value.
                modifiedTarget.status = modifiedTarget.serverStatus
                val index = tempTables.indexOf(target)

                tempTables.remove(target)
                tempTables.add(index, modifiedTarget)
                newEntryMap[key] = tempTables.toTypedArray()
                tablesRelay.accept(newEntryMap)
                return
            }
        }
    }

    override fun items(): Observable<Array<V1Menu.Item>> {
        // Flattens each menu: a category's own items come first, then the items of its direct
        // subcategories, with categories taken in order.
        return menuRelay.hide().map {
            val items = ArrayList<V1Menu.Item>()

            for (category in it.categories) {
                items.addAll(category.items)

                for (subCategory in category.subCategories) {
                    items.addAll(subCategory.items)
                }
            }
            items.toTypedArray()
        }
    }

    override fun itemMap(): Observable<Map<String, V1Menu.Item>> {
        // This walks the menu the same way as items(), but keys items by code. When two items
        // share a code, the one met later wins, so a subcategory item replaces a category item
        // with the same code.
        return menuRelay.hide().map {
            val map = HashMap<String, V1Menu.Item>()

            for (category in it.categories) {
                for (item in category.items) {
                    map[item.code] = item
                }

                for (subCategory in category.subCategories) {
                    for (item in subCategory.items) {
                        map[item.code] = item
                    }
                }
            }
            map
        }
    }

    override fun stocks(): Observable<Map<String, V1StockItem>> {
        return stocksRelay.hide()
    }

    override fun zones(): Observable<Array<String>> {
        return zonesRelay.hide()
    }

    override fun tables(): Observable<Map<String, Array<ITable>>> {
        return tablesRelay.hide()
    }

    override fun allTables(): Observable<Array<ITable>> {
        // Concatenates every zone's array in map iteration order.
        return tables().map { zoneTablesMap ->
            val tables = ArrayList<ITable>()

            for (entry in zoneTablesMap) {
                tables.addAll(entry.value.toList())
            }

            tables.toTypedArray()
        }
    }

    override fun tablesByZone(zone: String): Observable<Array<ITable>> {
        return tables().map {
            // An unknown zone yields an empty array rather than an error or no emission.
            it[zone] ?: emptyArray()
        }
    }

    override fun tableGroups(): Observable<Array<TableGroup>> {
        return tableGroupsRelay.hide()
    }
}
