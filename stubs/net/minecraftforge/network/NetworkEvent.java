// Stand-in for Forge 47's NetworkEvent.Context: work a packet handler queues for the receiving side's main thread.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
    public static class Context {
        private final List<Runnable> work = new ArrayList<>();
        private boolean packetHandled;

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            work.add(runnable);
            // Already complete before the work runs; Forge's completes after it runs.
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }

        public void runEnqueuedWork() {
            work.forEach(Runnable::run);
            work.clear();
        }
    }
}
