// Stand-in for Forge's net.minecraftforge.client.model.data.ModelProperty (not the real library): a typed key of ModelData.
package net.minecraftforge.client.model.data;

public class ModelProperty<T> {
    public ModelProperty() {
    }
}
