/*
 * Returns a GLSL body that splits along s. Left of splitV-0.05 it uses the source texel and right
 * of splitV+0.05 the split texel. Inside the 0.1-wide band, param ramps from 0 to 1 toward the
 * split side.
 */
package com.renvorix.instaface.surface.operation.blend;

public class LR extends AbstractBlender {

    @Override
    public String getShaderContent() {
        // Trace with splitV 0.5 and s 0.48: param = 0.3, so 70% source and 30% split.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; \n" +
                "vec3 desTexel=texture2D(inputImageTextureSplit, textureCoordinate).rgb; \n" +
                "if(s<(splitV-0.05)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(s<(splitV+0.05)){\n " +
                "\tfloat param= (s-splitV+0.05)*10.0;\n " +
                "\ttexel= srcTexel.rgb*(1.0-param) + desTexel*param;\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }

}
