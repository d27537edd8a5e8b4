package ixvitec.astralrail_cube.common.events.render;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * 2D渲染时捕获的事件。
 *
 */
@Cancelable
public class Render2DEvent extends Event {
}
