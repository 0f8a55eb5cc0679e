package unnamed;

/** The transaction command a DbStatementWrapper of kind 1 runs on step(), by ordinal. */
public enum TransactionType {
    BEGIN_EXCLUSIVE, COMMIT, END, BEGIN_IMMEDIATE, BEGIN_DEFERRED
}
