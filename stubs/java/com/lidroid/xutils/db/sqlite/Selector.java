/*
 * Stand-in for xUtils 2's Selector: a query on one entity's table with one condition.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String column;
    private String op;
    private Object value;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** op is one of =, <>, <, <=, >, >=, LIKE */
    public Selector where(String column, String op, Object value) {
        if (!op.matches("=|<>|!=|<|<=|>|>=|(?i)like")) {
            throw new IllegalArgumentException("operator " + op);
        }
        this.column = column;
        this.op = op;
        this.value = value;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause with one ? for the value, or null when there is no condition. */
    public String getWhereClause() {
        return column == null ? null : "\"" + column + "\" " + op + " ?";
    }

    public String[] getWhereArgs() {
        return column == null ? null : new String[]{String.valueOf(value)};
    }
}
