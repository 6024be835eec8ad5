/*
 * Returns a GLSL body that splits along s, the mirror of the left-right blender. Right of
 * splitV+0.05 it uses the source texel and left of splitV-0.05 the split texel, with the source
 * weight ramping up across the band.
 */
package com.renvorix.instaface.surface.operation.blend;

public class RL extends AbstractBlender {


    @Override
    public String getShaderContent() {
        // Trace with splitV 0.5 and s 0.52: param = (0.52-0.5+0.05)*10 = 0.7, giving 70% source.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; \n" +
                "vec3 desTexel=texture2D(inputImageTextureSplit, textureCoordinate).rgb; \n" +
                "if(s>(splitV+0.05)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(s> (splitV-0.05)){\n " +
                "\tfloat param= (s-splitV+0.05)*10.0;\n " +
                "\ttexel= srcTexel.rgb*param + desTexel*(1.0-param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }

}
