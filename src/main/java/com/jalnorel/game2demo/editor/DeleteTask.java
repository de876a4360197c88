package com.jalnorel.game2demo.editor;

class DeleteTask implements Runnable {

    final EditorActivity editor;

    DeleteTask(EditorActivity editorActivity) {
        editor = editorActivity;
    }

    @Override
    public void run() {
        // Takes the same lock as the other tasks before changing the lists.
        // Under the lists' lock the wait and the claim are one step, so no two tasks hold busy.
        synchronized (editor.neutrons) {
            while (editor.busy) {
                try {
                    Thread.sleep(3);
                } catch (Exception e) {

                }
            }
            editor.busy = true;
        }
        while (editor.drawing) {
            try {
                Thread.sleep(5);
            } catch (Exception e) {

            }
        }
        // Checked again because the selection may have changed while waiting.
        if (editor.selected != null) {
            editor.deleteSelected();
        }
        editor.busy = false;
    }
}
