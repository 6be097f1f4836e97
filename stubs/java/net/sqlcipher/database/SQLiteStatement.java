/*
 * Stand-in for SQLCipher's compiled statement: hands on to android.database.sqlite.SQLiteStatement.
 */
package net.sqlcipher.database;

/**
 * Each call reaches the platform statement, so its errors and results are
 * android.database.sqlite's.
 */
public class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public void execute() {
        statement.execute();
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }
}
