/*
 * Holds the single DataCollectController, created when this class first loads.
 */
package lannetix.handler;

class DataCollectControllerHolder {
	static final DataCollectController INSTANCE = new DataCollectController();
}
