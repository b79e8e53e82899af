// Stand-in for Forge 47's common setup event, posted on the mod bus after the registries are filled.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
