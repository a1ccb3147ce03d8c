// Stand-in for the GUI YAML builder: a view of an entity's model.
package com.taylorswiftcn.megumi.uifactory.generate.ui.component.base;

import com.taylorswiftcn.megumi.uifactory.generate.type.EntityViewType;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.BasicComponent;

public class EntityViewComp extends BasicComponent<EntityViewComp> {

    /**
     * entity is "owner" or an expression giving an entity's UUID.
     */
    public EntityViewComp(String id, String entity) {
        super(id, "entity");
        set("entity", entity);
    }

    public EntityViewComp(String id, EntityViewType type) {
        this(id, type.getValue());
    }
}
