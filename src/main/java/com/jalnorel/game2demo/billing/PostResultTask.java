package com.jalnorel.game2demo.billing;

/**
 * Runnable posted to a handler so that the task's listener receives the result and inventory on
 * that handler's thread.
 */
class PostResultTask implements Runnable {

    final InventoryRefreshTask task;
    final BillingResult result;
    final Inventory inventory;

    PostResultTask(InventoryRefreshTask task, BillingResult result, Inventory inventory)
    {
        this.task = task;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        task.listener.onRefreshComplete(result, inventory);
    }
}
