package app.database;

import builders.PrivacySettingsState2;

import collections.CollectionOps;

import app.support.CollectionUtils;

import app.support.ProposalTags;

import columns.ColumnLookup;

import comparisons.ComparatorUtils;

import io.Closeables;

import schema.IndexInfo;

import sqlite.SupportDatabase;

import sqlite.SupportStatement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DbInfoKt {
    /**
     * The caller keeps ownership of the statement: it is stepped to the end here but is not closed
     * or reset.
     */
    public static final List<ForeignKeyRow> readForeignKeys(SupportStatement supportStatement) {
        int idIndex = ColumnLookup.indexOf(supportStatement, "id");
        int seqIndex = ColumnLookup.indexOf(supportStatement, "seq");
        int fromIndex = ColumnLookup.indexOf(supportStatement, "from");
        int toIndex = ColumnLookup.indexOf(supportStatement, "to");
        PrivacySettingsState2 listBuilder = ProposalTags.newListBuilder();
        while (supportStatement.step()) {
            int id = (int) supportStatement.getLong(idIndex);
            int seq = (int) supportStatement.getLong(seqIndex);
            String from = supportStatement.getText(fromIndex);
            String to = supportStatement.getText(toIndex);
            listBuilder.add(new ForeignKeyRow(from, id, seq, to));
        }
        return CollectionOps.sorted(ProposalTags.build(listBuilder));
    }

    public static final IndexInfo readIndexInfo(SupportDatabase supportDatabase, String str, boolean z) throws Exception {
        SupportStatement statement = supportDatabase.prepare("PRAGMA index_xinfo(`" + str + "`)");
        // Breaking out of this labeled block skips building the result and lands on the
        // close-and-return-null path at the end.
        missingColumns: {
            IndexInfo indexInfo;
            try {
                int seqnoIndex = ColumnLookup.indexOf(statement, "seqno");
                int cidIndex = ColumnLookup.indexOf(statement, "cid");
                int nameIndex = ColumnLookup.indexOf(statement, "name");
                int descIndex = ColumnLookup.indexOf(statement, "desc");
                // ColumnLookup reports a column that is absent from the result set as -1.
                if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                    break missingColumns;
                }
                LinkedHashMap columnsBySeqno = new LinkedHashMap();
                LinkedHashMap ordersBySeqno = new LinkedHashMap();
                while (statement.step()) {
                    // index_xinfo reports the rowid with cid -1 and expression columns with cid
                    // -2, so skipping negative cids keeps only named table columns.
                    if (((int) statement.getLong(cidIndex)) >= 0) {
                        int seqno = (int) statement.getLong(seqnoIndex);
                        String columnName = statement.getText(nameIndex);
                        String order;
                        // Any positive desc value counts as descending; 0 gives ASC.
                        if (statement.getLong(descIndex) > 0) {
                            order = "DESC";
                        } else {
                            order = "ASC";
                        }
                        // Names and orders go into separate maps under the same seqno, which keeps
                        // them paired; a repeated seqno overwrites the earlier entry in both maps.
                        columnsBySeqno.put(Integer.valueOf(seqno), columnName);
                        ordersBySeqno.put(Integer.valueOf(seqno), order);
                    }
                }
                Iterable columnEntries = columnsBySeqno.entrySet();
                // Entries are sorted by seqno before their values are taken, so seqnos read as 2,
                // 0, 1 yield names in the order 0, 1, 2.
                Iterable sortedColumns = CollectionOps.sortedWith(new Comparator() {
                    @Override
                    public final int compare(Object o, Object o1) {
                        return ComparatorUtils.compareValues((Integer) ((Map.Entry) o).getKey(), (Integer) ((Map.Entry) o1).getKey());
                    }
                }, columnEntries);
                ArrayList columnNames = new ArrayList(CollectionUtils.sizeOrDefault(sortedColumns, 10));
                Iterator it = sortedColumns.iterator();
                while (it.hasNext()) {
                    columnNames.add((String) ((Map.Entry) it.next()).getValue());
                }
                List columnList = CollectionOps.toList(columnNames);
                Iterable orderEntries = ordersBySeqno.entrySet();
                // The orders get the same key sort, which keeps orderList[i] matched to
                // columnList[i].
                Iterable sortedOrders = CollectionOps.sortedWith(new Comparator() {
                    @Override
                    public final int compare(Object o, Object o1) {
                        return ComparatorUtils.compareValues((Integer) ((Map.Entry) o).getKey(), (Integer) ((Map.Entry) o1).getKey());
                    }
                }, orderEntries);
                ArrayList orderNames = new ArrayList(CollectionUtils.sizeOrDefault(sortedOrders, 10));
                Iterator it2 = sortedOrders.iterator();
                while (it2.hasNext()) {
                    orderNames.add((String) ((Map.Entry) it2.next()).getValue());
                }
                List orderList = CollectionOps.toList(orderNames);
                indexInfo = new IndexInfo(str, z, columnList, orderList);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    Closeables.closeFinally(statement, e);
                }
            }
            statement.close();
            return indexInfo;
        }
        statement.close();
        return null;
    }
}
