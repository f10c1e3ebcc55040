/*
 * Holds the single DataSender, created when this class is first used.
 */
package lannetix.http;

class DataSenderHolder {
    static final DataSender INSTANCE = new DataSender();
}
