/*
 * Lays out a four-row, nine-column grid of item slots numbered 9 to 44, plus a separate trash
 * slot, then stores the generated layout. The constructor hands a fixed screen id to the
 * superclass and runs init. init chains a background texture and a SlotComp for each cell onto the
 * inherited ui builder, then saves ui.build(null) into the inherited yaml field. Positions are
 * expression strings scaled by w/960, and each cell is placed relative to an earlier one, so the
 * whole grid hangs off slot_bg_9.
 */
package net.belrator.eternal.justinventory.ui.comp;

import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.SlotComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;

import java.util.Arrays;

import net.belrator.eternal.justinventory.ui.BaseInventory;

/**
 * Defines no instance fields; the layout left in the inherited yaml after construction is its
 * whole output.
 */
public class InventoryComp extends BaseInventory {
	/**
	 * Fixed id handed to the superclass constructor; being public and static, it can be read
	 * without creating an instance.
	 */
	public static final String screenID = "pack/comp_inventory";

	/**
	 * Builds the layout eagerly: super(screenID) runs first and init second, so yaml is set by the
	 * time the constructor returns.
	 */
	public InventoryComp() {
		super(screenID);
		init();
	}

	/**
	 * Each grid cell is a pair added in a fixed order. First comes a texture slot_bg_N drawn at
	 * alpha 0.7. Then comes SlotComp container_N, offset 1.5 units into that texture, with scale
	 * 1.8*(w/960) and the same container_N string for both of its constructor arguments. Only
	 * slot_bg_9 sets its own 32 by 32 size; every other background copies slot_bg_9.width and
	 * slot_bg_9.height, so resizing slot_bg_9 resizes every cell.
	 */
	private void init() {
		// At w = 960, slot_bg_9 starts at x = 480 + 64 = 544 and y = body.y + 300. Each next cell
		// in a row is 41 units right of its left neighbour, leaving a 9 unit gap after the 32 unit
		// texture. So slot_bg_17 starts at 544 + 8*41 = 872 and ends at 904. Rows begin at body.y
		// plus 300, 341, 382 and 432, because row four (36 to 44) adds 50 instead of 41. Since x
		// chains from the left neighbour, inserting or removing a cell shifts every later cell in
		// that row.
		ui
			.addComponent(new TextureComp("slot_bg_9", "ui/pack/slot_bg.png")
				.setXY("w/2+64*(w/960)", "body.y+300*(w/960)").setWidth("32*(w/960)").setHeight("32*(w/960)").setAlpha(0.7))
			.addComponent(new SlotComp("container_9", "container_9").setXY("slot_bg_9.x+1.5*(w/960)","slot_bg_9.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_10", "ui/pack/slot_bg.png")
				.setXY("slot_bg_9.x+41*(w/960)","slot_bg_9.y").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_10", "container_10").setXY("slot_bg_10.x+1.5*(w/960)","slot_bg_10.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_11", "ui/pack/slot_bg.png")
				.setXY("slot_bg_10.x+41*(w/960)","slot_bg_9.y").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_11", "container_11").setXY("slot_bg_11.x+1.5*(w/960)","slot_bg_11.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_12", "ui/pack/slot_bg.png")
				.setXY("slot_bg_11.x+41*(w/960)","slot_bg_9.y").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_12", "container_12").setXY("slot_bg_12.x+1.5*(w/960)","slot_bg_12.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_13", "ui/pack/slot_bg.png")
				.setXY("slot_bg_12.x+41*(w/960)","slot_bg_9.y").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_13", "container_13").setXY("slot_bg_13.x+1.5*(w/960)","slot_bg_13.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_14", "ui/pack/slot_bg.png")
				.setXY("slot_bg_13.x+41*(w/960)","slot_bg_9.y").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_14", "container_14").setXY("slot_bg_14.x+1.5*(w/960)","slot_bg_14.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_15", "ui/pack/slot_bg.png")
				.setXY("slot_bg_14.x+41*(w/960)","slot_bg_9.y").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_15", "container_15").setXY("slot_bg_15.x+1.5*(w/960)","slot_bg_15.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_16", "ui/pack/slot_bg.png")
				.setXY("slot_bg_15.x+41*(w/960)","slot_bg_9.y").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_16", "container_16").setXY("slot_bg_16.x+1.5*(w/960)","slot_bg_16.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_17", "ui/pack/slot_bg.png")
				.setXY("slot_bg_16.x+41*(w/960)","slot_bg_9.y").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_17", "container_17").setXY("slot_bg_17.x+1.5*(w/960)","slot_bg_17.y+1.5*(w/960)").setScale("1.8*(w/960)"))

			.addComponent(new TextureComp("slot_bg_18", "ui/pack/slot_bg.png")
				.setXY("slot_bg_9.x","slot_bg_9.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_18", "container_18").setXY("slot_bg_18.x+1.5*(w/960)","slot_bg_18.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_19", "ui/pack/slot_bg.png")
				.setXY("slot_bg_18.x+41*(w/960)","slot_bg_9.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_19", "container_19").setXY("slot_bg_19.x+1.5*(w/960)","slot_bg_19.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_20", "ui/pack/slot_bg.png")
				.setXY("slot_bg_19.x+41*(w/960)","slot_bg_9.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_20", "container_20").setXY("slot_bg_20.x+1.5*(w/960)","slot_bg_20.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_21", "ui/pack/slot_bg.png")
				.setXY("slot_bg_20.x+41*(w/960)","slot_bg_9.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_21", "container_21").setXY("slot_bg_21.x+1.5*(w/960)","slot_bg_21.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_22", "ui/pack/slot_bg.png")
				.setXY("slot_bg_21.x+41*(w/960)","slot_bg_9.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_22", "container_22").setXY("slot_bg_22.x+1.5*(w/960)","slot_bg_22.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_23", "ui/pack/slot_bg.png")
				.setXY("slot_bg_22.x+41*(w/960)","slot_bg_9.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_23", "container_23").setXY("slot_bg_23.x+1.5*(w/960)","slot_bg_23.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_24", "ui/pack/slot_bg.png")
				.setXY("slot_bg_23.x+41*(w/960)","slot_bg_9.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_24", "container_24").setXY("slot_bg_24.x+1.5*(w/960)","slot_bg_24.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_25", "ui/pack/slot_bg.png")
				.setXY("slot_bg_24.x+41*(w/960)","slot_bg_9.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_25", "container_25").setXY("slot_bg_25.x+1.5*(w/960)","slot_bg_25.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_26", "ui/pack/slot_bg.png")
				.setXY("slot_bg_25.x+41*(w/960)","slot_bg_9.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_26", "container_26").setXY("slot_bg_26.x+1.5*(w/960)","slot_bg_26.y+1.5*(w/960)").setScale("1.8*(w/960)"))

			.addComponent(new TextureComp("slot_bg_27", "ui/pack/slot_bg.png")
				.setXY("slot_bg_9.x","slot_bg_18.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_27", "container_27").setXY("slot_bg_27.x+1.5*(w/960)","slot_bg_27.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_28", "ui/pack/slot_bg.png")
				.setXY("slot_bg_27.x+41*(w/960)","slot_bg_18.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_28", "container_28").setXY("slot_bg_28.x+1.5*(w/960)","slot_bg_28.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_29", "ui/pack/slot_bg.png")
				.setXY("slot_bg_28.x+41*(w/960)","slot_bg_18.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_29", "container_29").setXY("slot_bg_29.x+1.5*(w/960)","slot_bg_29.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_30", "ui/pack/slot_bg.png")
				.setXY("slot_bg_29.x+41*(w/960)","slot_bg_18.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_30", "container_30").setXY("slot_bg_30.x+1.5*(w/960)","slot_bg_30.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_31", "ui/pack/slot_bg.png")
				.setXY("slot_bg_30.x+41*(w/960)","slot_bg_18.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_31", "container_31").setXY("slot_bg_31.x+1.5*(w/960)","slot_bg_31.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_32", "ui/pack/slot_bg.png")
				.setXY("slot_bg_31.x+41*(w/960)","slot_bg_18.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_32", "container_32").setXY("slot_bg_32.x+1.5*(w/960)","slot_bg_32.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_33", "ui/pack/slot_bg.png")
				.setXY("slot_bg_32.x+41*(w/960)","slot_bg_18.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_33", "container_33").setXY("slot_bg_33.x+1.5*(w/960)","slot_bg_33.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_34", "ui/pack/slot_bg.png")
				.setXY("slot_bg_33.x+41*(w/960)","slot_bg_18.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_34", "container_34").setXY("slot_bg_34.x+1.5*(w/960)","slot_bg_34.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_35", "ui/pack/slot_bg.png")
				.setXY("slot_bg_34.x+41*(w/960)","slot_bg_18.y+41*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_35", "container_35").setXY("slot_bg_35.x+1.5*(w/960)","slot_bg_35.y+1.5*(w/960)").setScale("1.8*(w/960)"))

			.addComponent(new TextureComp("slot_bg_36", "ui/pack/slot_bg.png")
				.setXY("slot_bg_9.x","slot_bg_27.y+50*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_36", "container_36").setXY("slot_bg_36.x+1.5*(w/960)","slot_bg_36.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_37", "ui/pack/slot_bg.png")
				.setXY("slot_bg_36.x+41*(w/960)","slot_bg_27.y+50*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_37", "container_37").setXY("slot_bg_37.x+1.5*(w/960)","slot_bg_37.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_38", "ui/pack/slot_bg.png")
				.setXY("slot_bg_37.x+41*(w/960)","slot_bg_27.y+50*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_38", "container_38").setXY("slot_bg_38.x+1.5*(w/960)","slot_bg_38.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_39", "ui/pack/slot_bg.png")
				.setXY("slot_bg_38.x+41*(w/960)","slot_bg_27.y+50*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_39", "container_39").setXY("slot_bg_39.x+1.5*(w/960)","slot_bg_39.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_40", "ui/pack/slot_bg.png")
				.setXY("slot_bg_39.x+41*(w/960)","slot_bg_27.y+50*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_40", "container_40").setXY("slot_bg_40.x+1.5*(w/960)","slot_bg_40.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_41", "ui/pack/slot_bg.png")
				.setXY("slot_bg_40.x+41*(w/960)","slot_bg_27.y+50*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_41", "container_41").setXY("slot_bg_41.x+1.5*(w/960)","slot_bg_41.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_42", "ui/pack/slot_bg.png")
				.setXY("slot_bg_41.x+41*(w/960)","slot_bg_27.y+50*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_42", "container_42").setXY("slot_bg_42.x+1.5*(w/960)","slot_bg_42.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_43", "ui/pack/slot_bg.png")
				.setXY("slot_bg_42.x+41*(w/960)","slot_bg_27.y+50*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_43", "container_43").setXY("slot_bg_43.x+1.5*(w/960)","slot_bg_43.y+1.5*(w/960)").setScale("1.8*(w/960)"))
			.addComponent(new TextureComp("slot_bg_44", "ui/pack/slot_bg.png")
				.setXY("slot_bg_43.x+41*(w/960)","slot_bg_27.y+50*(w/960)").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new SlotComp("container_44", "container_44").setXY("slot_bg_44.x+1.5*(w/960)","slot_bg_44.y+1.5*(w/960)").setScale("1.8*(w/960)"))



			.addComponent(new TextureComp("trashcan_bg", "ui/pack/slot_bg.png")
					.setXY("slot_bg_36.x - 48*(w/960)", "slot_bg_36.y").setWidth("slot_bg_9.width").setHeight("slot_bg_9.height").setAlpha(0.7))
			.addComponent(new TextureComp("trashcan_icon").setTexture("ui/pack/icon/equip/trashcan.png")
					.setXY("trashcan_bg.x+4*(w/960)", "trashcan_bg.y+4*(w/960)").setCompSize("24*(w/960)", "24*(w/960)").setAlpha(0.2))
			.addComponent(new SlotComp("trashcan_attrspecial_tip", "trashcan_slot").setXY("trashcan_bg.x+1.5*(w/960)", "trashcan_bg.y+1.5*(w/960)").setScale("1.8*(w/960)")
					.setTip(Arrays.asList("&a● 垃圾桶", "", " &f- 不需要的物品可以丢弃到垃圾桶内", " &f- 丢弃后物品将会立即消失!")))
		;

		// Before this call the chain also adds the trash cell, at slot_bg_36's y and 48 units to
		// its left, which is x = 496 at w = 960, leaving 16 units before row four. Its 24 by 24
		// icon is inset 4 units on each side of the 32 unit background and drawn at alpha 0.2. Its
		// SlotComp takes two different strings, trashcan_attrspecial_tip and trashcan_slot. It
		// carries a tooltip: a green "Trash can" title, a blank line, then white lines saying
		// unwanted items can be dropped in and vanish at once. build(null) then stores the full
		// layout in yaml.
		yaml = ui.build(null);
	}
}
