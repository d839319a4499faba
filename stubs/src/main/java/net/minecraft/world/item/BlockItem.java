// Stand-in of Minecraft 1.19.4: the item of a block; it is named after the block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    protected String m_5524_() {
        return block.m_7705_();
    }
}
